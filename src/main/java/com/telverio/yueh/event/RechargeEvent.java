package com.telverio.yueh.event;

/**
 * Carries no data. Posting an instance is the whole signal, so subscribers react to the type
 * alone.
 */
public class RechargeEvent {
    public RechargeEvent(){

    }
}
