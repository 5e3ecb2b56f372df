package com.talvofen.protocol.service;

/**
 * Bind and unbind frames (app.command.BindAction). Each method returns one whole frame.
 */
public interface BindService {
    byte[] bind(String code);

    byte[] unbind();
}
