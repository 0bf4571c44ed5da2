// Stand-in for the big-integer random helper; hands on to BouncyCastle's BigIntegers.
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

public final class BigRandom {
    /** A random number from min to max inclusive. */
    public static BigInteger inRange(BigInteger min, BigInteger max, SecureRandom random) {
        return BigIntegers.createRandomInRange(min, max, random);
    }
}
