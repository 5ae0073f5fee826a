package com.tordeno.android.golfer.api.interfaces.statements;

/**
 * An account whose statements a StatementsProvider can fetch.
 */
public interface StatementsAccount {
}
