/*
 * Combines six inputs into one subscription screen state: a pair of the lifetime-price result and
 * the offer result, the monthly and yearly price results, a list of VipTimePackage entries and a
 * loading flag. invoke copies these arguments onto a new builder and then calls invokeSuspend on
 * it. invokeSuspend returns DataState(null, null) while loading. Otherwise it turns each Result
 * into display text, maps each package to a DurationItem and returns the SubscriptionUiState
 * wrapped in ResultSuccess.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CombinePredicate;
import unnamed.DataState;
import unnamed.DurationItem;
import unnamed.Duration2;
import unnamed.Failure2;
import unnamed.Offer;
import unnamed.Pair2;
import unnamed.Result;
import unnamed.ResultSuccess;
import unnamed.ResultUtils;
import unnamed.ResumableCallback;
import unnamed.StringFormatter;
import unnamed.StringUtils2;
import unnamed.SubscriptionUiState;
import unnamed.SubscriptionViewModel;
import unnamed.SuspendLambda;
import unnamed.TimeUnit2;
import unnamed.Unit;
import unnamed.VipTimePackage;
import unnamed.AppUtilsKt;
import unnamed.CollectionUtils2;
import unnamed.CoroutineUtils2;

public final class SubscriptionStateBuilder extends SuspendLambda implements CombinePredicate {
    /**
     * These fields carry one call's arguments from invoke to invokeSuspend, so they must be set
     * before invokeSuspend runs.
     */
    public Pair2 input;
    public Result monthlyResult;
    public Result yearlyResult;
    public List durations;
    public boolean isLoading;
    public final SubscriptionViewModel viewModel;

    public SubscriptionStateBuilder(SubscriptionViewModel viewModel, ResumableCallback continuation) {
        // The 6 matches the six arguments that invoke accepts: five values plus the continuation.
        super(6, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        Pair2 input = (Pair2) first;
        Result monthlyResult = (Result) second;
        Result yearlyResult = (Result) third;
        List durations = (List) fourth;
        boolean isLoading = (Boolean) fifth;
        ResumableCallback continuation = (ResumableCallback) sixth;

        // Each call gets a fresh builder, so the argument fields of separate calls never overwrite
        // each other.
        SubscriptionStateBuilder builder = new SubscriptionStateBuilder(viewModel, continuation);
        builder.input = input;
        builder.monthlyResult = monthlyResult;
        builder.yearlyResult = yearlyResult;
        builder.durations = durations;
        builder.isLoading = isLoading;
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pair2 input = this.input;
        Result monthlyResult = this.monthlyResult;
        Result yearlyResult = this.yearlyResult;
        List durations = this.durations;
        boolean isLoading = this.isLoading;

        ResultUtils.throwOnFailure(result);

        // The pair's first element supplies the lifetime price, and its second the offer that
        // drives the subscription price and the selected id.
        Result subscriptionsResult = (Result) input.first;
        Result offerResult = (Result) input.second;

        // While loading, no prices are computed and no ResultSuccess is produced.
        if (isLoading) {
            return new DataState(null, null);
        }

        // Failed results are shown as an error text in place of the price
        String subscriptionPrice = "ошибка";
        // Each of these three prices is either the success value cast to String or the error text
        // when the result is a Failure2.
        String lifetimePrice = subscriptionsResult instanceof Failure2 ? "ошибка" : (String) ((ResultSuccess) subscriptionsResult).value;
        String monthlyPrice = monthlyResult instanceof Failure2 ? "ошибка" : (String) ((ResultSuccess) monthlyResult).value;
        String yearlyPrice = yearlyResult instanceof Failure2 ? "ошибка" : (String) ((ResultSuccess) yearlyResult).value;

        // A DataState offer shows a refreshing text. A Failure2 keeps the error text unless its
        // exception is OfferIneligibleException, which gives null. A success builds a formatted
        // price.
        if (offerResult instanceof DataState) {
            subscriptionPrice = "обновление данных";
        } else if (offerResult instanceof Failure2) {
            // An ineligible offer shows no price instead of an error
            if (((Failure2) offerResult).exception instanceof SubscriptionViewModel$OfferIneligibleException) {
                subscriptionPrice = null;
            }
        } else {
            Offer offer = (Offer) ((ResultSuccess) offerResult).value;
            String formattedPrice = AppUtilsKt.formatDecimal(offer.getPrice(2));

            Resources resources = viewModel.context.getResources();
            // Blank duration text counts as missing and becomes null.
            String countText = AppUtils.formatCountWithDefaults(AppUtils.formatDaysOrLonger(resources, offer.getDurationMillis(), false, 28), null, false, 14);
            String cleanDuration = StringUtils2.isBlank(countText) ? null : countText;
            String priceText;
            // A missing duration is logged with the offer's description. priceText stays null, so
            // subscriptionPrice keeps the error text set above.
            if (cleanDuration == null) {
                viewModel.logger.error(
                        StringFormatter.getString("humanReadableDurationError", viewModel.TAG_NAME),
                        new Exception(offer.toString()));
                priceText = null;
            } else {
                // The text is built from the formatted price, the offer's periodLabel and the
                // duration text, with a space and a slash as separators.
                priceText = StringFormatter.format(formattedPrice, " ", offer.periodLabel, "/", cleanDuration);
            }

            if (priceText != null) {
                subscriptionPrice = priceText;
            }
        }

        // selectedId is the offer's name when getValueOrNull yields an offer, and null otherwise.
        Offer offer = (Offer) offerResult.getValueOrNull();
        String selectedId = offer != null ? offer.name : null;

        // The list holds one DurationItem per package, in the order the packages are iterated.
        List items = new ArrayList(CollectionUtils2.collectionSizeOrDefault(durations, 10));
        Iterator iterator = durations.iterator();

        while (iterator.hasNext()) {
            VipTimePackage timePackage = (VipTimePackage) iterator.next();
            // The int cast keeps only the low 32 bits of the hour count.
            int hours = (int) Duration2.convert(CoroutineUtils2.toMillis(timePackage.duration, TimeUnit2.MILLISECONDS), TimeUnit2.HOURS);
            long millis = CoroutineUtils2.toMillis(timePackage.getTimeMillis(), TimeUnit2.MILLISECONDS);
            items.add(new DurationItem(hours, millis));
        }

        // The argument order is lifetime, subscription, monthly and yearly price, then the
        // selected id and the items.
        SubscriptionUiState state = new SubscriptionUiState(
                lifetimePrice,
                subscriptionPrice,
                monthlyPrice,
                yearlyPrice,
                selectedId,
                items
        );

        return new ResultSuccess(state);
    }
}
