package com.talvofen.protocol.service;

/**
 * E-cigarette commands; the app sends none yet.
 */
public interface ECigarettesService {
}
