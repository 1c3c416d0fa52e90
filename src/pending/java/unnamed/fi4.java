/*
 * Arranges the nodes that k0 returns for each entry in m0 into a linked sequence. First g is
 * called on every node; then the first node is attached at its start to the first non-null of N,
 * O, J or K, or else to 0. The last node is attached at its end to the first non-null of P, Q, L
 * or M, or else to 0. Consecutive nodes are linked both ways, and weights found in o0 are copied
 * into f. The first node also receives n0 in h, and a d value taken from t0's ordinal.
 */
package unnamed;

import java.util.ArrayList;

public final class fi4 extends e91 {
    public fi4(xt9 labelWrapperGraph, int direction) {
        super(labelWrapperGraph, direction);
    }

    @Override
    public void apply() {
        Integer parent = 0;
        ArrayList labels = this.m0;
        for (Object labelObj : labels) {
            this.k0.b(labelObj).g();
        }

        gz1 previousLabel = null;
        gz1 firstLabel = null;

        for (Object labelObj : labels) {
            gz1 labelNode = this.k0.b(labelObj);

            // Only the first node gets a start anchor here; every later node is anchored by the
            // linking step below.
            if (firstLabel == null) {
                firstLabel = labelNode;
                if (N != null) {
                    labelNode.o(N);
                    labelNode.k(l).m(r);
                } else if (O != null) {
                    labelNode.j0 = 6;
                    labelNode.O = O;
                    labelNode.k(l).m(r);
                } else if (J != null) {
                    labelNode.o(J);
                    labelNode.k(j).m(p);
                } else if (K != null) {
                    labelNode.j0 = 6;
                    labelNode.O = K;
                    labelNode.k(j).m(p);
                } else {
                    String labelId = labelNode.a.toString();
                    labelNode.o(parent);
                    labelNode.l(w(labelId)).n(v(labelId));
                }
            }

            // Link the previous element to this one and back.
            if (previousLabel != null) {
                String labelId = previousLabel.a.toString();
                String nextId = labelNode.a.toString();
                // The previous node stores this one in P with j0 = 7, and this node stores the
                // previous one in O with j0 = 6, so each link is held on both sides.
                previousLabel.j0 = 7;
                previousLabel.P = labelNode.a;
                previousLabel.l(u(labelId)).n(t(labelId));
                labelNode.j0 = 6;
                labelNode.O = previousLabel.a;
                labelNode.l(w(nextId)).n(v(nextId));
            }

            String weightKey = labelObj.toString();
            // -1 marks a missing weight, so a stored weight of exactly -1 is also ignored and the
            // node keeps its own f.
            float weight = this.o0.containsKey(weightKey) ? (Float) this.o0.get(weightKey) : -1.0f;
            if (weight != -1.0f) {
                labelNode.f = weight;
            }

            previousLabel = labelNode;
        }

        if (previousLabel != null) {
            if (P != null) {
                previousLabel.j0 = 7;
                previousLabel.P = P;
                previousLabel.k(m).m(this.s);
            } else if (Q != null) {
                previousLabel.i(Q);
                previousLabel.k(m).m(this.s);
            } else if (L != null) {
                previousLabel.j0 = 7;
                previousLabel.P = L;
                previousLabel.k(k).m(q);
            } else if (M != null) {
                previousLabel.i(M);
                previousLabel.k(k).m(q);
            } else {
                String labelId = previousLabel.a.toString();
                previousLabel.i(parent);
                previousLabel.l(u(labelId)).n(t(labelId));
            }
        }

        if (firstLabel != null) {
            // 0.5 is left unwritten; any other n0 goes to the first node's h.
            if (n0 != 0.5f) {
                firstLabel.h = n0;
            }

            // Ordinals 0 to 2 map directly to d; any other ordinal leaves d unchanged.
            int ordinal = t0.ordinal();
            if (ordinal == 0) {
                firstLabel.d = 0;
            } else if (ordinal == 1) {
                firstLabel.d = 1;
            } else if (ordinal == 2) {
                firstLabel.d = 2;
            }
        }
    }
}
