package com.tordeno.android.golfer.clientforms.models;

import java.io.Serializable;

/**
 * One entry of a form field's "conditions"; the form keeps them with its field.
 */
public class ClientFormElementCondition implements Serializable {
}
