/*
 * Encodes and decodes Feedback as a two-element structure, with email at index 0 and text at index
 * 1, through one descriptor built in the static block. Both directions open a composite on that
 * descriptor, handle the elements in index order, and close it with b.
 */
package unnamed;

public final class FeedbackSerializer implements t44 {
    public static final FeedbackSerializer INSTANCE;
    private static final z99 descriptor;

    @Override
    public ye5[] childSerializers() {
        // The order matches the element indexes: email's serializer is wrapped by db6.t, while
        // text uses iw9.a as is, which is why decoding reads email with o and text with j.
        return new ye5[]{db6.t(iw9.a), iw9.a};
    }

    static {
        FeedbackSerializer serializer = new FeedbackSerializer();
        INSTANCE = serializer;
        pt7 desc = new pt7("com.lordavex.fast.simplevpnpro.entities.Feedback", serializer, 2);
        desc.j("email", false);
        desc.j("text", false);
        descriptor = desc;
    }

    @Override
    public Object deserialize(xg2 decoder) {
        z99 desc = descriptor;
        xo1 composite = decoder.c(desc);
        boolean shouldContinue = true;
        int flags = 0;
        String email = null;
        String text = null;

        while (shouldContinue) {
            int index = composite.w(desc);
            if (index == -1) {
                shouldContinue = false;
            } else if (index == 0) {
                email = (String) composite.o(desc, 0, iw9.a, email);
                // Bits 1 and 2 record which elements were read; if only text is present, flags
                // ends as 2, and that value goes to the Feedback constructor.
                flags |= 1;
            } else if (index == 1) {
                text = composite.j(desc, 1);
                flags |= 2;
            } else {
                // An index other than 0, 1 or -1 is passed to qib.e, and no object is returned.
                qib.e(index);
                return null;
            }
        }

        composite.b(desc);
        return new Feedback(flags, email, text);
    }

    @Override
    public void serialize(s83 encoder, Object value) {
        Feedback self = (Feedback) value;
        z99 desc = descriptor;
        zo1 composite = encoder.c(desc);
        composite.q(desc, 0, iw9.a, self.email);
        composite.p(desc, 1, self.text);
        composite.b(desc);
    }

    @Override
    public z99 getDescriptor() {
        return descriptor;
    }
}
