/*
 * Public-field payload for a deposit refund, with amount and reason.
 */
package com.zenrilin.barriergate.app.deposit.dto;

public class RefundDTO {

	public long customerId;
	public long earnestId;
	public float recedeAmount;
	public String recedeContent;
}
