/*
 * Public-field, serializable payload for cancelling a deposit, with a reason and type.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import java.io.Serializable;

public class CancelDTO implements Serializable{

	public String cancleContent;
	public long cancleTypeId;
	public long customerId;
	public long earnestId;
}
