/*
 * Declares no members of its own and builds no frames.
 */
package impl;

import com.talvofen.protocol.service.ECigarettesService;

public class ECigarettesServiceImpl implements ECigarettesService {
}
