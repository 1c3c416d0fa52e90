/*
 * Orders test config parts into a list by ascending keyName.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

internal object TestConfigPartsSorter : (Set<TestConfigPart>) -> List<TestConfigPart> {
    /**
     * Parts with equal keys keep the set's iteration order.
     */
    override fun invoke(input: Set<TestConfigPart>): List<TestConfigPart> =
        input.toMutableList().sortedBy(TestConfigPart::keyName)
}
