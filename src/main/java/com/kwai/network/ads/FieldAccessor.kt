package com.kwai.network.ads

/** The accessor of one field of a [T], as FieldRegistry holds it under the field's name. */
open class FieldAccessor<T>
