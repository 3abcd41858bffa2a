package Pandora;

import java.io.Serializable;

/**
 * What a proof box holds: a ProofLine or a ProofBox (a sub-proof).
 */
public interface ProofItem extends Serializable {
}
