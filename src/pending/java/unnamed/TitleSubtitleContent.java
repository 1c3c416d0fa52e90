/*
 * Builds the styled offer text for a composable slot. invoke opens a composer group, then
 * assembles an annotated string in white text whose sizes come from the supplied size function.
 * Special offers show the pair's first value, then the pair's second value and price at 25 in
 * semibold, then a resource string and the offer text for the subtitle. Other offers show the
 * trimmed title, then the offer text for the trimmed subtitle at 25 in semibold. Each path opens
 * three groups and closes them with three end(false) calls.
 */
package unnamed;

public final class TitleSubtitleContent implements v14
{
    public final Offer offer;
    public final String subtitle;
    public final String title;
    
    public TitleSubtitleContent(final Offer offer, final QuickOfferViewModel viewModel, final String subtitle, final String title) {
        this.offer = offer;
        this.subtitle = subtitle;
        this.title = title;
    }
    
    @Override
    public final Object invoke(final Object sizeFunctionObject, final Object composerObject, final Object changedObject) {
        final v14 sizeFunction = (v14)sizeFunctionObject;
        final ComposerState composer = (ComposerState)composerObject;
        final int intValue = ((Number)changedObject).intValue();
        // Throws NullPointerException at once if no size function is given.
        sizeFunction.getClass();
        composer.startGroup(-37517183);
        final Offer offer = this.offer;
        final boolean special = offer.isSpecial();
        final String subtitle = this.subtitle;
        Object result;
        if (special) {
            composer.startGroup(-982847665);
            final Pair2 pair = offer.getPair();
            final String pairFirst = (String)pair.first;
            final String pairSecond = (String)pair.second;
            composer.startGroup(205813755);
            final AnnotatedStringBuilder text = new AnnotatedStringBuilder();
            final long colorWhite = ColorPalette.colorWhite;
            final yw3 baseWeight = yw3.e;
            // Moves bits 1-3 of the incoming flags to bits 4-6 and sets 0x6; for example, intValue
            // 0x6 gives 0x36. The else branch's formula yields the same value.
            final long packedValue = ((vea)sizeFunction.invoke(20.0, composer, ((intValue << 6 & 0x380) >> 3 & 0x70) | 0x6)).a;
            final int firstStyle = text.pushStyle(new to9(colorWhite, packedValue, baseWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
            // pop runs in finally so each pushed style is removed even if append throws, keeping
            // pushes and pops balanced.
            try {
                text.append(pairFirst + " - ");
            }
            finally {
                text.pop(firstStyle);
            }
            final yw3 semiBold = yw3.g;
            final vea largeSize = (vea)sizeFunction.invoke(25.0, composer, ((intValue << 6 & 0x380) >> 3 & 0x70) | 0x6);
            final int secondStyle = text.pushStyle(new to9(colorWhite, largeSize.a, semiBold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
            try {
                text.append(pairSecond + " " + offer.price);
            }
            finally {
                text.pop(secondStyle);
            }
            final vea smallSize = (vea)sizeFunction.invoke(20.0, composer, ((intValue << 6 & 0x380) >> 3 & 0x70) | 0x6);
            final int thirdStyle = text.pushStyle(new to9(colorWhite, smallSize.a, baseWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
            try {
                // The resource string is appended in the smaller regular style, between the price
                // and the offer text.
                text.append(AnimationHost.resolveString(2132018650, composer));
            }
            finally {
                text.pop(thirdStyle);
            }
            text.append(" ");
            // This branch passes the subtitle untrimmed and uses the regular weight at size 20.
            final hq annotatedString = QuickOfferViewModel.buildOfferText(offer, subtitle, ((vea)sizeFunction.invoke(20.0, composer, ((intValue << 6 & 0x380) >> 3 & 0x70) | 0x6)).a, baseWeight);
            text.appendAnnotated(annotatedString);
            result = text.build();
            // These two end calls close the inner group and then the branch group; the outer group
            // closes after the if.
            composer.end(false);
            composer.end(false);
        }
        else {
            composer.startGroup(-982727974);
            final String title = this.title;
            composer.startGroup(-1448786785);
            final AnnotatedStringBuilder text2 = new AnnotatedStringBuilder();
            final long colorWhite2 = ColorPalette.colorWhite;
            final yw3 normal = yw3.e;
            final int titleStyle = text2.pushStyle(new to9(colorWhite2, ((vea)sizeFunction.invoke(20.0, composer, ((intValue << 9 & 0x1C00) >> 6 & 0x70) | 0x6)).a, normal, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
            try {
                // The title is trimmed before it is styled, and a plain space separates it from
                // the offer text.
                text2.append(StringUtils2.trim(title).toString());
            }
            finally {
                text2.pop(titleStyle);
            }
            text2.append(" ");
            final String trimmedSubtitle = StringUtils2.trim(subtitle).toString();
            final long packedValue2 = ((vea)sizeFunction.invoke(25.0, composer, ((intValue << 9 & 0x1C00) >> 6 & 0x70) | 0x6)).a;
            final yw3 semiBold2 = yw3.g;
            // The subtitle is trimmed here, unlike in the special branch, and is shown in semibold
            // at size 25.
            final hq annotatedString2 = QuickOfferViewModel.buildOfferText(offer, trimmedSubtitle, packedValue2, semiBold2);
            text2.appendAnnotated(annotatedString2);
            result = text2.build();
            composer.end(false);
            composer.end(false);
        }
        composer.end(false);
        return result;
    }
}
