/*
 * Named factory that sshj calls to build a DhGroupExchange; each create pairs the stored prime and
 * generator with a digest newly made from digestFactory, and the reported name is what algorithm
 * negotiation matches against.
 */
package app.crypto.dh;

import java.math.BigInteger;

import net.schmizz.sshj.common.Factory;
import net.schmizz.sshj.transport.digest.Digest;

public final class DhGroupFactory implements Factory.Named {
    public final String name;
    public final BigInteger primeValue;
    public final BigInteger generatorValue;
    public final Factory.Named<Digest> digestFactory;

    public DhGroupFactory(String name, BigInteger primeValue, BigInteger generatorValue, Factory.Named<Digest> digestFactory) {
        this.name = name;
        this.primeValue = primeValue;
        this.generatorValue = generatorValue;
        this.digestFactory = digestFactory;
    }

    @Override
    public final Object create() {
        // A new digest per call keeps separate exchanges from sharing digest state.
        Digest digest = digestFactory.create();
        BigInteger prime = this.primeValue;
        BigInteger generator = this.generatorValue;
        return new DhGroupExchange(prime, generator, digest);
    }

    @Override
    public final String getName() {
        return name;
    }
}
