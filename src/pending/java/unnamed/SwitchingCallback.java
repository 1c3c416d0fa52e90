/*
 * One callback class that handles many unrelated jobs. The kind byte, fixed at construction,
 * selects the branch of invoke, and target holds the object that this branch works on. Most
 * branches cast arg and target to fixed types, do one action such as a cancel, release, resume,
 * disconnect or lookup, and return uva.a. Two branches build display text for plan offers from
 * string resources. A kind that does not match its target's type fails with a ClassCastException
 * at the cast.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import okhttp3.internal.connection.RealCall;

public final class SwitchingCallback implements AuthCallback {
    /**
     * Selects the invoke branch. Values 0 to 13 have their own case, and any other value takes the
     * default branch, which disconnects an HttpURLConnection.
     */
    public final byte kind;
    public Object target;

    public SwitchingCallback() {
        // The no-argument form uses kind 9 with a null target, which the null check in case 9
        // allows.
        this.kind = (byte) 9;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result = null;
        switch(this.kind) {
            case 0: {
                ModuleKey key = (ModuleKey) arg;
                LazyScopeHolder holder = (LazyScopeHolder) this.target;
                return (ScopeResult) holder.owner.factory.invoke();
            }
            case 1: {
                Throwable throwable = (Throwable) arg;
                ((CancellableTask) this.target).cancel();
                return uva.a;
            }
            case 2: {
                DescriptorEntry descriptor = (DescriptorEntry) arg;
                // A null descriptor is reported through NullChecks.fail, and the result stays null
                // if that call returns.
                if (descriptor != null) {
                    ((DescriptorScope) this.target).collector.accept(descriptor);
                    result = uva.a;
                } else {
                    NullChecks.fail("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                }
                return result;
            }
            case 3: {
                ShortName className = (ShortName) arg;
                ModuleHandle module = ((BuiltInsProvider) this.target).getModule();
                QualifiedName packageName = BuiltInNames.PACKAGE;
                ClassifierScope scope = module.getPackageView(packageName).memberScope;
                // A null member scope is reported with code 11 and ends in a NullPointerException.
                if (scope == null) {
                    BuiltInsProvider.reportNull(11);
                    throw null;
                }
                // A found classifier that is not a ClassEntry throws an AssertionError. A missing
                // one is reported through ErrorMessages.fail, with the package name and class name
                // joined, and null comes back if that call returns.
                ClassifierEntry classifier = scope.findClassifier(className, LookupSource.FROM_BUILTINS);
                if (classifier != null) {
                    if (!(classifier instanceof ClassEntry)) {
                        String message = "Must be a class descriptor " + className + ", but was " + classifier;
                        throw new AssertionError(message);
                    }
                    result = (ClassEntry) classifier;
                } else {
                    ErrorMessages.fail(packageName.child(className), " is not found", "Built-in class ");
                }
                return result;
            }
            case 4: {
                Throwable throwable = (Throwable) arg;
                ((ListenableTask) this.target).cancel(false);
                return uva.a;
            }
            case 5: {
                Throwable throwable = (Throwable) arg;
                ((RealCall) this.target).cancel();
                return uva.a;
            }
            case 6: {
                // Finds the offer with the lowest price per billing period, then builds one row per offer.
                List list = (List) arg;
                PlanScreenModel model = (PlanListScreenModel) this.target;
                Iterable iterable = (Iterable) list;
                Iterator iterator = iterable.iterator();
                // An empty list skips to Errors.noElements, and the result stays null if that call
                // returns.
                if (iterator.hasNext()) {
                    Object cheapest = iterator.next();
                    // With a single offer, the comparison loop is skipped and that offer is the
                    // best one.
                    if (iterator.hasNext()) {
                        ProductOffer first = (ProductOffer) cheapest;
                        // Price per period is the first phase amount, or the base price when there
                        // are no phases, divided by the billing period in units. For example, 120
                        // over 12 units gives 10.
                        double lowest = (double) (first.hasPhases() ? ((PricePhase) ListUtils.pickElement(first.phases)).amount : first.basePrice()) / PeriodUtils.toUnits(first.billingPeriod());
                        do {
                            Object next = iterator.next();
                            ProductOffer candidate = (ProductOffer) next;
                            double perPeriod = (double) (candidate.hasPhases() ? ((PricePhase) ListUtils.pickElement(candidate.phases)).amount : candidate.basePrice()) / PeriodUtils.toUnits(candidate.billingPeriod());
                            // Only a strictly lower price replaces the current best, so on a tie
                            // the earlier offer stays the best.
                            if (Double.compare(lowest, perPeriod) > 0) {
                                lowest = perPeriod;
                                cheapest = next;
                            }
                        } while (iterator.hasNext());
                    }
                    ProductOffer best = (ProductOffer) cheapest;
                    // The size of the offer list is used, or 10 when it can't be known.
                    int capacity = IterableUtils.sizeOrDefault(iterable, 10);
                    ArrayList rows = new ArrayList<>(capacity);
                    for (ProductOffer offer : (Iterable<ProductOffer>) iterable) {
                        // Exactly the best offer is marked, judged with Equality.areEqual against
                        // the chosen element.
                        boolean isBest = Equality.areEqual(offer, best);
                        Object[] titleArgs = new Object[1];
                        Context context = model.context;
                        Resources resources = context.getResources();
                        titleArgs[0] = TextFormat.render(TextFormat.describePeriod(resources, offer.periodUnit(), false, 24), null, false, 6);
                        String titleText = context.getString(2132018437, titleArgs);
                        String title = titleText.toUpperCase(Locale.ROOT);
                        String trialLine;
                        if (offer.hasTrial()) {
                            Resources trialResources = context.getResources();
                            String trial = TextFormat.render(offer.trialPeriod(trialResources, true), null, false, 12);
                            // A blank trial text counts as no trial line.
                            if (TextChecks.isBlank(trial)) {
                                trial = null;
                            }
                            if (trial != null) {
                                trialLine = context.getString(2132018441, trial);
                            } else {
                                trialLine = null;
                            }
                        } else {
                            trialLine = null;
                        }
                        Double discounted = offer.discountedPrice(2);
                        String amount = PriceFormat.format(discounted != null ? discounted.doubleValue() : offer.price(2));
                        Resources periodResources = context.getResources();
                        String periodText = TextFormat.render(TextFormat.describePeriod(periodResources, offer.periodUnit(), false, 28), null, false, 6);
                        String priceLine = TextJoin.concatAll(amount, " ", offer.currency, "/", periodText);
                        // When there is a trial, the price line is wrapped in a further formatted
                        // string resource.
                        if (offer.hasTrial()) {
                            priceLine = context.getString(2132018439, priceLine);
                        }
                        Float percent = ProductOffer.discountPercent(offer);
                        String discountLine;
                        if (percent != null) {
                            // A percent of zero or less gives no discount line. A positive one is
                            // cut to an int, so 12.7 shows as 12.
                            if (!(percent.floatValue() > 0.0F)) {
                                percent = null;
                            }
                            if (percent != null) {
                                discountLine = context.getString(2132018435, Integer.valueOf((int) percent.floatValue()));
                            } else {
                                discountLine = null;
                            }
                        } else {
                            discountLine = null;
                        }
                        rows.add(new PlanRow(offer, title, trialLine, priceLine, discountLine, isBest));
                    }
                    result = rows;
                } else {
                    Errors.noElements();
                }
                return result;
            }
            case 7: {
                ProductOffer offer = (ProductOffer) arg;
                Context context = ((PlanSummaryScreenModel) this.target).context;
                String trialSuffix;
                // Without a trial the suffix is empty, and only the price and period part carries
                // text.
                if (offer.hasTrial()) {
                    Resources trialResources = context.getResources();
                    trialSuffix = TextJoin.concat("after FREE ", TextFormat.render(offer.trialPeriod(trialResources, false), "-", false, 8), " Trial.");
                } else {
                    trialSuffix = "";
                }
                Resources resources = context.getResources();
                String periodText = TextFormat.render(TextFormat.describePeriod(resources, offer.periodUnit(), false, 28), null, false, 6);
                // Currency, price and period are joined with no spaces, for example "$9.99/month",
                // before the trial suffix is added.
                String label = TextJoin.concat(offer.currency + offer.price(2) + "/" + periodText, " ", trialSuffix);
                return new PlanLabel(offer, label);
            }
            case 8: {
                Throwable throwable = (Throwable) arg;
                ((ResumableContinuation) this.target).resumeWith(uva.a);
                return uva.a;
            }
            case 9: {
                boolean enabled = (Boolean) arg;
                ToggleState state = (ToggleState) this.target;
                // The null check lets the no-argument form run without failing.
                if (state != null) {
                    state.enabled = enabled;
                }
                return uva.a;
            }
            case 10: {
                int index = ((Number) arg).intValue();
                ((ArrayList) this.target).get(index);
                return null;
            }
            case 11: {
                float[] values = ((MatrixValue) arg).values;
                DensityScope coordinates = (DensityScope) this.target;
                // A detached coordinate space leaves the values unchanged. An attached one is
                // transformed from its root into the given values.
                if (coordinates.isAttached()) {
                    CoordinateUtils.rootOf(coordinates).transformFrom(coordinates, values);
                }
                return uva.a;
            }
            case 12: {
                Throwable throwable = (Throwable) arg;
                ((ReleasableHandle) this.target).release();
                return uva.a;
            }
            case 13: {
                Throwable throwable = (Throwable) arg;
                // A null throwable leaves the job running. Otherwise the job is cancelled with a
                // CancellationException that carries the throwable's message.
                if (throwable != null) {
                    CancellableJob job = (JobImpl) this.target;
                    String message = throwable.getMessage();
                    job.cancelWith(new CancellationException(message));
                }
                return uva.a;
            }
            default: {
                Throwable throwable = (Throwable) arg;
                HttpURLConnection connection = (HttpURLConnection) this.target;
                // On API level 26 and above, the connection is closed directly on the calling
                // thread.
                if (Build.VERSION.SDK_INT >= 26) {
                    connection.disconnect();
                } else {
                    // Older API levels disconnect on a background dispatcher instead of the calling thread.
                    TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
                    IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                    DisconnectTask task = new DisconnectTask(connection, null, (byte) 19);
                    CoroutineLauncher.launch(AppScope.INSTANCE, ioDispatcher, null, task, 2);
                }
                return uva.a;
            }
        }
    }

    public SwitchingCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
