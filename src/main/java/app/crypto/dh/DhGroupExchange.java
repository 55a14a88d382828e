/*
 * Plugs a fixed Diffie-Hellman group into sshj's group-exchange key algorithm: the caller's prime
 * and generator are held unchanged, and during key exchange initDH hands them to the DH instance
 * together with the transport's random source.
 */
package app.crypto.dh;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.spec.DHParameterSpec;

import net.schmizz.sshj.transport.digest.Digest;
import net.schmizz.sshj.transport.kex.AbstractDHG;
import net.schmizz.sshj.transport.kex.DH;
import net.schmizz.sshj.transport.kex.DHBase;

public final class DhGroupExchange extends AbstractDHG {
    public final BigInteger prime;
    public final BigInteger generator;

    public DhGroupExchange(BigInteger prime, BigInteger generator, Digest hashFactory) {
        super(new DH(), hashFactory);
        this.prime = prime;
        this.generator = generator;
    }

    @Override
    public final void initDH(DHBase dhBase) throws GeneralSecurityException {
        // Needs trans from the superclass to be set already, since the random factory is taken
        // from its config.
        dhBase.init(new DHParameterSpec(prime, generator), trans.getConfig().getRandomFactory());
    }
}
