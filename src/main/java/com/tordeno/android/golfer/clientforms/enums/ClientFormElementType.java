package com.tordeno.android.golfer.clientforms.enums;

/**
 * The kind of a client form field (form_field_type). UNKNOWN is a field's type until one is read.
 */
public enum ClientFormElementType {
    UNKNOWN
}
