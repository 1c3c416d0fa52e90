/*
 * Turns stored JSON configuration into connection-check rules for a named service profile, with
 * built-in defaults for the "innerBD" profile. loadCheckerRules and loadTesterRules each read raw
 * text from a BooleanSource and decode it with the shared JsonCodec. They then pick the rule whose
 * protocols match the profile, falling back to a built-in rule and then to a protocol-less rule,
 * and throw with the raw data attached when nothing fits. createRule converts one chosen tester
 * rule into its runtime check object, and the two log helpers report which fallback was taken.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConnectionRuleFactory {

    /**
     * Built-in URL tester rule for the "innerBD" profile with two named HTTP targets;
     * findBuiltinRule returns it for tester ordinal 2.
     */
    public static final UrlTesterRule defaultTesterRules = new UrlTesterRule(ListFactory.ofArray(new TestTarget[]{new TestTarget("Youtube", "https://www.youtube.com/generate_204"), new TestTarget("GoogleVideo", "https://redirector.googlevideo.com/generate_204")}), ListFactory.of("innerBD"));
    public static final ProbeTesterRule defaultRules = new ProbeTesterRule(ListFactory.ofArray(new String[]{"", ""}), ListFactory.of("innerBD"));
    /**
     * Built-in checker rule, used when the profile is "innerBD" and no loaded rule names it. It
     * has a retry limit of 2 and two stages, whose first ranges run from 120 to 900 and from 900
     * to 3600 seconds.
     */
    public static final CheckerRuleCommon defaultCheckerRules = new CheckerRuleCommon(new RetryLimit(2), ListFactory.ofArray(new CheckerStage[]{new CheckerStage(new SecondsRange(120L, 900L), new MillisRange(10000L, 30000L), new SecondsRange(2L, 10L), new SecondsRange(180L, 180L), true, ListFactory.of("url")), new CheckerStage(new SecondsRange(900L, 3600L), new MillisRange(60000L, 120000L), new SecondsRange(2L, 10L), new SecondsRange(180L, 180L), false, ListFactory.of(""))}), ListFactory.of("innerBD"), ListFactory.ofArray(new String[]{"url", ""}));
    public final Application2 context;
    public final JsonCodec json;
    public final Logger5 logger;

    public ConnectionRuleFactory(Application2 application, JsonCodec decoder, Logger5 logger) {
        // The getClass() calls act as null checks, so a null argument throws NullPointerException
        // here instead of on first use.
        application.getClass();
        decoder.getClass();
        logger.getClass();
        this.context = application;
        this.json = decoder;
        this.logger = logger;
    }

    /**
     * Returns a built-in rule only for the "innerBD" profile. Ordinal 2 yields defaultTesterRules
     * and ordinal 3 yields defaultRules. Ordinals 0 and 1 have no built-in and yield null, as does
     * every other profile.
     */
    public static TesterRule findBuiltinRule(String str, TesterType testerType) {
        if (EqualityChecks.areEqual(str, "innerBD")) {
            int ordinal = testerType.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return defaultRules;
                    }
                    Unreachable.fail();
                    return null;
                }
                return defaultTesterRules;
            }
            return null;
        }
        return null;
    }

    public final void logBuiltinUsed(String str, String str2, String str3) {
        StringBuilder reason = StringFormatter.builder("source=", str, " profile=", str2, " ");
        reason.append(str3);
        this.logger.d("ConnectionRuleFactoryImpl", "rule_profile_builtin_used", reason.toString());
    }

    public final void logFallbackToDefault(String str, String str2, String str3, ArrayList arrayList) {
        EntryList listAll = ProtocolType.entries;
        // If the profile, compared case-insensitively, equals the trimmed label of a ProtocolType,
        // it is treated as known and nothing is logged; only unknown profiles get the fallback
        // message.
        if (listAll == null || !listAll.isEmpty()) {
            Iterator<Object> iterator = listAll.iterator();
            while (iterator.hasNext()) {
                if (IntegerUtils.textEquals(StringUtils2.trim(((ProtocolType) iterator.next()).label).toString(), str2, true)) {
                    return;
                }
            }
        }
        // Duplicates are dropped and the rest sorted, so protocols [b, a, b] are logged as [a, b].
        List knownProtocols = CollectionUtils.sorted(CollectionUtils.toMutableSet(arrayList));
        StringBuilder reason = StringFormatter.builder("source=", str, " profile=", str2, " ");
        reason.append(str3);
        reason.append(" known_protocols=");
        reason.append(knownProtocols);
        this.logger.d("ConnectionRuleFactoryImpl", "rule_profile_fallback_to_default", reason.toString());
    }

    /**
     * Maps a tester rule to its check object by its runtime subtype, passing n, n2, sequenceRule
     * and flow3 through unchanged; an unknown subtype reaches Unreachable.fail.
     */
    public static ClockSource2 createRule(final TesterRule rule, final int n, final Long n2, final SequenceRule sequenceRule, final String s, final Flow3 flow3) {
        if (rule instanceof FlagTesterRule) {
            return new FlagConnectionCheck(n, n2, sequenceRule, flow3, s, ((FlagTesterRule)rule).enabled);
        }
        if (rule instanceof IntervalTesterRule) {
            final IntervalTesterRule intervalRule = (IntervalTesterRule)rule;
            // Interval bounds are stored in seconds and passed on in milliseconds, so an
            // unlockedSec of 30 becomes 30000.
            return new IntervalConnectionCheck(n, n2, sequenceRule, flow3, new CheckInterval(intervalRule.interval.unlockedSec * 1000L, intervalRule.interval.lockedSec * 1000L), intervalRule.threshold, intervalRule.limit);
        }
        if (rule instanceof UrlTesterRule) {
            final UrlTesterRule urlRule = (UrlTesterRule)rule;
            final boolean enabled = urlRule.enabled;
            final Iterable targets = (Iterable)urlRule.targets;
            final ArrayList<NamedUrl> list = new ArrayList<NamedUrl>(CollectionUtils2.sizeOrDefault(targets, 10));
            for (final TestTarget target : (Iterable<TestTarget>)targets) {
                list.add(new NamedUrl(target.name, target.url));
            }
            return new UrlConnectionCheck(n, n2, sequenceRule, flow3, enabled, list);
        }
        if (rule instanceof ProbeTesterRule) {
            final ProbeTesterRule probeRule = (ProbeTesterRule)rule;
            return new ProbeConnectionCheck(n, n2, sequenceRule, flow3, probeRule.hosts, probeRule.protocols, probeRule.port, probeRule.timeout, probeRule.attempts, probeRule.interval, probeRule.payload, probeRule.strict);
        }
        Unreachable.fail();
        return null;
    }

    public final CheckerRuleCommon loadCheckerRules(final BooleanSource booleanSource, final String s) throws Exception {
        final String rawData = booleanSource.read("");
        // Decoding errors are caught into a FailureResult so that exceptionOrNull can rethrow them
        // wrapped, with the raw text in the message.
        Object result;
        try {
            result = (CheckerRulesPayload)this.json.decode((PayloadSerializer)CheckerRulesPayload.Companion.serializer(), rawData);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        final Throwable error = ResultUtils2.exceptionOrNull(result);
        if (error != null) {
            throw new Exception("Checker rules is null.\n Row data: ".concat(rawData), error);
        }
        final List rules = ((CheckerRulesPayload)result).rules;
        // An empty rule list is accepted only for the "innerBD" profile, which can still use
        // defaultCheckerRules.
        if (rules.isEmpty() && (EqualityChecks.areEqual(s, "innerBD") ? defaultCheckerRules : null) == null) {
            throw new Exception("Checker rules is empty.\n Row data: ".concat(rawData));
        }
        // Rules without protocols apply to every service
        final ArrayList<CheckerRuleCommon> checkerRuleCommons = new ArrayList<CheckerRuleCommon>();
        // Keeps protocol-less rules plus those matching the profile; every other rule is dropped
        // before selection.
        for (final Object next : (Iterable)rules) {
            final CheckerRuleCommon candidate = (CheckerRuleCommon)next;
            if (!candidate.protocols.isEmpty() && !UtilityHelpers.containsIgnoreCase(s, candidate.protocols)) {
                continue;
            }
            checkerRuleCommons.add(candidate);
        }
        CheckerRuleCommon checkerRuleCommon = null;
        // A rule that names the profile wins over a protocol-less one, whatever its place in the
        // list.
        for (final CheckerRuleCommon candidate : checkerRuleCommons) {
            if (UtilityHelpers.containsIgnoreCase(s, candidate.protocols)) {
                checkerRuleCommon = candidate;
                break;
            }
        }
        // With no named match, "innerBD" gets the built-in rule. Any other profile takes the first
        // kept rule, which here can only be protocol-less, and the log lists every protocol from
        // all loaded rules. Example: rules A[x] and B[] with profile y keep [B], find no match,
        // return B and log known_protocols=[x].
        if (checkerRuleCommon == null) {
            final CheckerRuleCommon builtin = EqualityChecks.areEqual(s, "innerBD") ? defaultCheckerRules : null;
            if (builtin != null) {
                logBuiltinUsed("checker", s, "");
                checkerRuleCommon = builtin;
            } else {
                checkerRuleCommon = (CheckerRuleCommon)CollectionUtils.firstOrNull(checkerRuleCommons);
                if (checkerRuleCommon != null) {
                    final ArrayList protocols = new ArrayList<>();
                    for (final CheckerRuleCommon candidate : (Iterable<CheckerRuleCommon>)rules) {
                        CollectionUtil.addAll((Iterable)candidate.protocols, protocols);
                    }
                    logFallbackToDefault("checker", s, "", protocols);
                }
            }
        }
        // Reached when no rule names the profile, the profile is not "innerBD" and no
        // protocol-less rule exists; the message lists the distinct protocols offered.
        if (checkerRuleCommon == null) {
            final ArrayList protocols = new ArrayList<>();
            for (final CheckerRuleCommon candidate : (Iterable<CheckerRuleCommon>)rules) {
                CollectionUtil.addAll((Iterable)candidate.protocols, protocols);
            }
            final Set supported = CollectionUtils.toSet(protocols);
            throw new Exception("Checker rules is not valid for service. Supported protocols: " + supported + ".\n Row data: " + rawData);
        }
        return checkerRuleCommon;
    }

    public final ArrayList loadTesterRules(final BooleanSource booleanSource, final String str, final Set set) throws Exception {
        // Reads the con_chk_tester_rules entry; decoding errors are rethrown wrapped with the raw
        // text, as in loadCheckerRules.
        final String rawData = booleanSource.read("con_chk_tester_rules");
        Object result;
        try {
            result = (TesterRulesPayload)this.json.decode((PayloadSerializer)TesterRulesPayload.Companion.serializer(), rawData);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        final Throwable error = ResultUtils2.exceptionOrNull(result);
        if (error != null) {
            throw new Exception("Tester rules is null.\n Row data: ".concat(rawData), error);
        }
        final TesterRulesPayload payload = (TesterRulesPayload)result;
        final ArrayList list = new ArrayList<>();
        // Gathers the loaded rules of every requested tester type into one list, then into a set
        // so duplicates count once.
        for (final Object next : set) {
            final int ordinal = ((TesterType)next).ordinal();
            if (ordinal == 0) {
                list.addAll((Collection)payload.flagRules);
            }
            else if (ordinal == 1) {
                list.addAll((Collection)payload.intervalRules);
            }
            else if (ordinal == 2) {
                list.addAll((Collection)payload.urlRules);
            }
            else if (ordinal == 3) {
                list.addAll((Collection)payload.probeRules);
            }
            else {
                Unreachable.fail();
                return null;
            }
        }
        final Set allRules = CollectionUtils.toSet(list);
        final Iterable iterable = set;
        boolean hasBuiltin = false;
        // Checks whether any requested type has a built-in rule for this profile; only then may
        // the loaded rules be empty without throwing.
        for (final Object next : iterable) {
            if (findBuiltinRule(str, (TesterType)next) != null) {
                hasBuiltin = true;
                break;
            }
        }
        if (allRules.isEmpty() && !hasBuiltin) {
            throw new Exception(TextJoiner.concat("Tester rules for required testers(", CollectionUtils.joinToString(iterable, null, null, null, null, 63), ") is empty.\n Row data: ", rawData));
        }
        final ArrayList<TesterRule> list2 = new ArrayList<TesterRule>();
        // Picks at most one rule per requested type: first a loaded rule matching the profile,
        // then the built-in rule, then the first protocol-less rule. Each fallback is logged with
        // the type's key. Example: profile "innerBD" with types of ordinals 2 and 3 and no loaded
        // rules gives [defaultTesterRules, defaultRules].
        for (final TesterType next : (Iterable<TesterType>)iterable) {
            final Iterable<TesterRule> iterable2 = (Iterable<TesterRule>)allRules;
            final ArrayList<TesterRule> list3 = new ArrayList<TesterRule>();
            for (final TesterRule candidate : iterable2) {
                if (candidate.getType() == next) {
                    list3.add(candidate);
                }
            }
            TesterRule obj = null;
            for (final TesterRule candidate : list3) {
                if (UtilityHelpers.containsIgnoreCase(str, candidate.protocols())) {
                    obj = candidate;
                    break;
                }
            }
            if (obj == null) {
                obj = findBuiltinRule(str, next);
                if (obj == null) {
                    for (final TesterRule candidate : list3) {
                        if (candidate.protocols().isEmpty()) {
                            obj = candidate;
                            break;
                        }
                    }
                    if (obj != null) {
                        final ArrayList list4 = new ArrayList<>();
                        for (final TesterRule candidate : iterable2) {
                            CollectionUtil.addAll((Iterable)candidate.protocols(), list4);
                        }
                        logFallbackToDefault("tester", str, "tester_type=".concat(next.key), list4);
                    }
                }
                else {
                    logBuiltinUsed("tester", str, "tester_type=".concat(next.key));
                }
            }
            // A type with no suitable rule is skipped; the method throws only when no type got a
            // rule.
            if (obj != null) {
                list2.add(obj);
            }
        }
        if (list2.isEmpty()) {
            final ArrayList protocols = new ArrayList<>();
            for (final TesterRule candidate : (Iterable<TesterRule>)allRules) {
                CollectionUtil.addAll((Iterable)candidate.protocols(), protocols);
            }
            final Set supported = CollectionUtils.toSet(protocols);
            throw new Exception("Tester rules is not valid for service. Supported protocols: " + supported + ".\n Row data: " + rawData);
        }
        return list2;
    }
}
