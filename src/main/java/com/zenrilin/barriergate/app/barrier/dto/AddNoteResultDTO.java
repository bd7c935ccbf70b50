/*
 * Serializable pair of an int state and a message string, both public and set directly.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class AddNoteResultDTO implements Serializable {
    public int state;
    public String message;
}
