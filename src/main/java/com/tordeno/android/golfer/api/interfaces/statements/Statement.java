package com.tordeno.android.golfer.api.interfaces.statements;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One statement (billing period) of an account, as a statements screen lists it.
 */
public interface Statement {

    String getId();

    Date getDate();

    BigDecimal getTotal();
}
