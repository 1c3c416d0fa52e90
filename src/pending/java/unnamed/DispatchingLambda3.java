/*
 * Packs many small callbacks into one class. The id chosen at construction selects a case in
 * invoke, which casts receiver and argument to that case's types and runs it. The cases build
 * serialization descriptors, check navigation and view state, run startup work for the main
 * activity, forward values to callbacks and make small collection updates. Ids with no case of
 * their own, including 29 and up and negative bytes, run the default branch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;
import com.inmobi.ads.InMobiBanner;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingAuthorizationFragment;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import kotlinx.serialization.json.JsonDecodingException;

public final class DispatchingLambda3 implements DurationProvider {
   /**
    * Selects the case run by invoke; it must match the types passed as receiver and argument, or
    * the casts throw ClassCastException.
    */
   public final byte id;
   public final Object receiver;
   public final Object argument;

   public DispatchingLambda3(Object receiver, Object argument, byte id) {
      this.id = id;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         // Cases 0, 3, 4 and 7 only hand the pair to a static helper on the receiver's class and
         // return its result.
         case 0:
            return InMobiBanner.a((InMobiBanner)this.receiver, (byte[])this.argument);
         // Builds a map from each alternative name to the index of the element that declares it.
         // For example, if element 0 lists names "a" and "b" and element 1 lists "a", the second
         // "a" is already a key, so a JsonDecodingException naming both elements and the
         // descriptor is thrown.
         case 1: {
            SerialDescriptor descriptor = (SerialDescriptor)this.receiver;
            JsonFormat json = (JsonFormat)this.argument;
            Map map = new LinkedHashMap<>();
            FlowRetryHelper.checkNamingConfig(json, descriptor);
            int count = descriptor.getElementsCount();
            for (int index = 0; index < count; index++) {
               Iterable annotations = (Iterable)descriptor.getElementAnnotations(index);
               ArrayList matching = new ArrayList<>();
               for (Object annotation : annotations) {
                  if (annotation instanceof AlternativeNames) {
                     matching.add(annotation);
                  }
               }
               // An element's names are used only when singleOrNull yields a non-null annotation;
               // elements without one add nothing.
               AlternativeNames alternativeNames = (AlternativeNames)CollectionUtils.singleOrNull(matching);
               if (alternativeNames != null) {
                  String[] names = alternativeNames.names();
                  if (names != null) {
                     for (String name : names) {
                        String kind;
                        if (Intrinsics.areEqual(descriptor.getKind(), DescriptorKind.ENUM)) {
                           kind = "enum value";
                        } else {
                           kind = "property";
                        }
                        if (map.containsKey(name)) {
                           String message = "The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(index)
                                 + " is already one of the names for " + kind + " "
                                 + descriptor.getElementName(((Number)ListUtils.getValue(name, map)).intValue()) + " in " + descriptor;
                           throw new JsonDecodingException(AsyncLauncher.formatMessage(-1, message, null, null, null));
                        }
                        map.put(name, index);
                     }
                  }
               }
            }
            // An empty map is replaced by EmptyParams.INSTANCE, so callers get that shared object
            // when no element has alternative names.
            return map.isEmpty() ? EmptyParams.INSTANCE : map;
         }
         // Wraps source and target in a MappedBinding with no parameters.
         case 2: {
            BindingSource source = (BindingSource)this.receiver;
            BindingTarget target = (BindingTarget)this.argument;
            return new MappedBinding(source, EmptyParams.INSTANCE, target);
         }
         case 3:
            return LegacyLoadUseCase.b((LegacyLoadUseCase)this.receiver, (AdObject)this.argument);
         case 4:
            return LegacyLoadUseCase.a((LegacyLoadUseCase)this.receiver, (LoadResult.Failure)this.argument);
         // Returns true only when the fragment is added, the startup step is AUTHORIZATION, and
         // the navigation controller's current destination exists and has the one fixed id
         // checked. The short-circuit order means the controller is looked up only for an added
         // fragment in that step.
         case 5: {
            Fragment fragment = (LoadingAuthorizationFragment)this.receiver;
            MainActivity activity = (MainActivity)this.argument;
            boolean showing = true;
            PaywallConfig2 destination;
            if (!fragment.isAdded() || ((UiState2)activity.getStartupViewModel().stateHolder.state.getValue()).step != StartupStep.AUTHORIZATION
                  || (destination = Navigation.findNavController(fragment).getCurrentDestination()) == null || destination.id != 2131362801) {
               showing = false;
            }
            return showing;
         }
         // Runs the activity's startup work. The view model's isRunning flag limits the metrics
         // event and the message coroutine to the first call. They are also skipped when the saved
         // state holds a startup bundle whose args report isSet.
         case 6: {
            MainActivity activity = (MainActivity)this.receiver;
            Bundle savedState = (Bundle)this.argument;
            int initialFlag = MainActivity.INITIAL_FLAG;
            BillingCounterViewModel viewModel = activity.getLinksViewModel();
            int fromStartup = 0;
            if (savedState != null) {
               Bundle startup = savedState.getBundle("startup");
               // For example, a restored activity whose saved "startup" bundle parses with isSet
               // true sets fromStartup to 1, so only isRunning is flipped.
               if (startup != null && StartupArgs.fromBundle(startup).isSet()) {
                  fromStartup = 1;
               }
            }
            if (!viewModel.isRunning) {
               viewModel.isRunning = true;
               if (fromStartup == 0) {
                  viewModel.appInfo.tracker.logEvent("AppMetrics", "main_screen_entered", true);
                  CoroutineUtils2.launch(LifecycleScopeHolder.getScope(viewModel), viewModel.dispatcher, null, new MessageSendCoroutine(viewModel, null, (byte)1), 2);
               }
            }
            activity.handlePendingIntent();
            activity.startNotifyService();
            UpdateComponent component;
            // Locking on Navigation.class makes concurrent callers share one UpdateComponent; the
            // application context is preferred, and the activity is used only when it is null.
            synchronized (Navigation.class) {
               component = Navigation.updateComponent;
               if (component == null) {
                  Context applicationContext = activity.getApplicationContext();
                  ContextModule module = new ContextModule(applicationContext == null ? activity : applicationContext, (byte)3);
                  component = Navigation.updateComponent = new UpdateComponent(module);
               }
            }
            // Ask the Play update service for the app's update info
            UpdateManager manager = (UpdateManager)((ManagerProvider)component.managerProvider).provide();
            UpdateService service = manager.service;
            String packageName = manager.context.getPackageName();
            ServiceConnector connector = service.connector;
            PlayLogger logger = UpdateService.LOGGER;
            Task task;
            // Without a connector the task fails at once with InstallException(-9), logging at
            // Android's error level 6 only when that level is loggable for the PlayCore tag.
            if (connector == null) {
               Object[] args = {-9};
               if (Log.isLoggable("PlayCore", 6)) {
                  Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
               }
               task = Tasks.forException(new InstallException(-9));
            } else {
               logger.info("requestUpdateInfo(%s)", packageName);
               TaskCompletionSource source = new TaskCompletionSource<>();
               // The request runs through the connector: the connect task wraps the request and is
               // posted to the connector's handler, and both are given the same
               // TaskCompletionSource whose task is then observed.
               UpdateRequestTask request = new UpdateRequestTask(service, source, packageName, source);
               UpdateRequestTask connectTask = new UpdateRequestTask(connector, source, source, request);
               connector.getHandler().post(connectTask);
               task = source.getTask();
            }
            // Only a successful result reaches the SwitchLambda; failures, including the
            // missing-connector case, get no listener here.
            SwitchLambda onUpdateInfo = new SwitchLambda(activity, manager, (byte)26);
            task.addOnSuccessListener(new SuccessListenerAdapter(onUpdateInfo, (byte)11));
            return Unit.INSTANCE;
         }
         case 7:
            return MaxAdRevenueListener.b((MaxAdRevenueListener)this.receiver, (Bundle)this.argument);
         // Sets the progress button's background from a drawable resource; a null viewBinding
         // fails with an uninitialized-property error instead.
         case 8: {
            MessagesFragment fragment = (MessagesFragment)this.receiver;
            FragmentActivity activity = (FragmentActivity)this.argument;
            ProviderBundle binding = fragment.viewBinding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            ((CircularProgressButton)binding.progressButton).setBackground(Drawables.getDrawable(activity, 2131231914));
            return Unit.INSTANCE;
         }
         // Cases 9, 10, 15, 16 and 25 pass the argument, or its payload or value field, to the
         // callback and return Unit.
         case 9:
            ((AuthCallback)this.receiver).invoke((OptionItem)this.argument);
            return Unit.INSTANCE;
         case 10:
            ((AuthCallback)this.receiver).invoke((ListEntry)this.argument);
            return Unit.INSTANCE;
         // Launches the coroutine only if the sheet state's confirmValueChange callback accepts
         // PartiallyExpanded, yet always returns true.
         case 11: {
            BottomSheetController controller = (BottomSheetController)this.receiver;
            CoroutineScope3 scope = (CoroutineScope3)this.argument;
            if ((Boolean)((AuthCallback)controller.state.confirmValueChange).invoke(SheetPosition.PartiallyExpanded)) {
               CoroutineUtils2.launch(scope, null, null, new PipelineStepCoroutine(controller, null, (byte)7), 3);
            }
            return Boolean.TRUE;
         }
         // The action runs only while the definition's pending counter reads zero; otherwise
         // nothing happens.
         case 12: {
            ComponentDefinition definition = (ComponentDefinition)this.receiver;
            PendingAction action = (PendingAction)this.argument;
            if (((AtomicCounter)definition.pendingCount).get() == 0) {
               action.invoke();
            }
            return Unit.INSTANCE;
         }
         // Builds a CLASS-kind descriptor with no type parameter descriptors, its elements
         // supplied by a builder given the lookup. Case 24 does the same with SEALED kind and the
         // sealed serializer.
         case 13: {
            String serialName = (String)this.receiver;
            EnumLookup lookup = (EnumLookup)this.argument;
            return Descriptors.buildSerialDescriptor(serialName, StructureKinds.CLASS, new SerialDescriptor[0], new MultiCaseInvoker(lookup, (byte)2));
         }
         // Starts an async job in AppScope on the given context and returns only its deferred
         // handle.
         case 14: {
            CompositionContext context = (CompositionContext)this.receiver;
            LoadRequest request = (LoadRequest)this.argument;
            return DatabaseChecks.async(AppScope.INSTANCE, context, new MultiStepSuspendLambda(request, null), 2).deferred;
         }
         case 15:
            ((AuthCallback)this.receiver).invoke((PaymentMethod)this.argument);
            return Unit.INSTANCE;
         case 16:
            ((AuthCallback)this.receiver).invoke(((OfferDetails)this.argument).payload);
            return Unit.INSTANCE;
         // Navigates home, passing the state's value as read at the moment invoke runs.
         case 17: {
            FragmentViewModel viewModel = (FragmentViewModel)this.receiver;
            State state = (DerivedState)this.argument;
            viewModel.navigate(HomeDestination.INSTANCE, (UiState)state.getValue(), "home");
            return Unit.INSTANCE;
         }
         // Logs before calling onLeave, so the message is written even if onLeave throws.
         case 18: {
            PhoneFlowState flow = (PhoneFlowState)this.receiver;
            DurationProvider onLeave = (DurationProvider)this.argument;
            ThrowableUtils.log(flow, "leaving the phone flow");
            onLeave.invoke();
            return Unit.INSTANCE;
         }
         // Launches the action on the coordinator's scope with its io context; invoke returns Unit
         // without waiting for it.
         case 19: {
            PaymentFlowCoordinator coordinator = (PaymentFlowCoordinator)this.receiver;
            String value = (String)this.argument;
            CoroutineUtils2.launch(coordinator.scope, coordinator.ioContext, null, new SuspendActionContinuation(coordinator, value, null, (byte)2), 2);
            return Unit.INSTANCE;
         }
         // Runs first and then second; if first throws, second is skipped.
         case 20: {
            DurationProvider first = (DurationProvider)this.receiver;
            DurationProvider second = (DurationProvider)this.argument;
            first.invoke();
            second.invoke();
            return Unit.INSTANCE;
         }
         // Detaches the compose view from its parent and then calls its e method.
         case 21: {
            ViewGroup parent = (ViewGroup)this.receiver;
            AbstractComposeView composeView = (ComposeView)this.argument;
            parent.removeView(composeView);
            composeView.e();
            return Unit.INSTANCE;
         }
         // Passes every occupied element of the packed set to the consumer. Metadata holds one
         // byte per slot in 64-bit words of 8 slots, and a byte below 128 marks an occupied slot
         // at elements[group * 8 + slot].
         case 22: {
            PackedSet set = (PackedSet)this.receiver;
            ValueConsumer consumer = (ValueConsumer)this.argument;
            Object[] elements = set.elements;
            long[] metadata = set.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
               int group = 0;
               while (true) {
                  long word = metadata[group];
                  // Visit only groups that hold at least one occupied slot
                  if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                     // For groups before lastGroup this gives 8 slots. For group == lastGroup,
                     // group - lastGroup is 0, ~0 is -1 and -1 >>> 31 is 1, giving 7. For example,
                     // with metadata length 3, lastGroup is 1, so group 0 scans 8 slots and group
                     // 1 scans 7.
                     int slots = 8 - (~(group - lastGroup) >>> 31);
                     for (int slot = 0; slot < slots; slot++) {
                        if ((0xffL & word) < 128L) {
                           consumer.accept(elements[(group << 3) + slot]);
                        }
                        word >>= 8;
                     }
                     // A group scanned with fewer than 8 slots is the last one, so the loop stops
                     // there.
                     if (slots != 8) {
                        break;
                     }
                  }
                  // This check also ends the loop when the last group was skipped for having no
                  // occupied slot.
                  if (group == lastGroup) {
                     break;
                  }
                  group++;
               }
            }
            return Unit.INSTANCE;
         }
         // Matches input from index 0 with a fresh matcher and returns whatever findMatch yields.
         case 23: {
            Pattern2 pattern = (Pattern2)this.receiver;
            CharSequence input = (CharSequence)this.argument;
            Matcher matcher = pattern.nativePattern.matcher(input);
            return Navigation.findMatch(matcher, 0, input);
         }
         case 24: {
            String serialName = (String)this.receiver;
            SealedSerializer serializer = (SealedSerializer)this.argument;
            return Descriptors.buildSerialDescriptor(serialName, PolymorphicKinds.SEALED, new SerialDescriptor[0], new SealedDescriptorBuilder(serializer, (byte)0));
         }
         case 25:
            ((AuthCallback)this.receiver).invoke(((SelectionEvent)this.argument).value);
            return Unit.INSTANCE;
         // When key is not the stack's current route, removes the entries selected by a predicate
         // built from key. It then asks the observer's owner, if both exist, to invalidate that
         // observer.
         case 26: {
            RouteKey key = (RouteKey)this.receiver;
            RouteStack stack = (RouteStack)this.argument;
            if (!Intrinsics.areEqual(key, stack.current)) {
               CollectionUtil.removeAll(stack.entries, new TaskDispatcher(key, (byte)5));
               ScopeHandle handle = stack.observer;
               if (handle != null) {
                  ScopeOwner owner = handle.owner;
                  if (owner != null) {
                     owner.invalidate(handle, null);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         // Snapshots every entry of the state map as a Param of its key and current value,
         // collects them into a set and sends the set in a ParamsChanged event.
         case 27: {
            StateMap stateMap = (StateMap)this.receiver;
            AuthCallback callback = (AuthCallback)this.argument;
            ArrayList params = new ArrayList<>(stateMap.size());
            Iterator iterator = stateMap.entrySet.iterator();
            while (((BaseStateIterator)iterator).hasNext()) {
               Map.Entry entry = (Map.Entry)((MapEntryIterator)iterator).next();
               String key = (String)entry.getKey();
               State value = (DerivedState)entry.getValue();
               params.add(new Param(key, (String)value.getValue()));
            }
            Set paramSet = CollectionUtils.toSet(params);
            callback.invoke(new ParamsChanged(paramSet));
            return Unit.INSTANCE;
         }
         // Sends a ToggleEvent carrying the opposite of the current enabled flag.
         case 28: {
            AuthCallback callback = (AuthCallback)this.receiver;
            StateConfig config = (StateConfig)this.argument;
            callback.invoke(new ToggleEvent(!config.enabled));
            return Unit.INSTANCE;
         }
         // Pops the last entry only while more than one remains and publishes a copied list. For
         // example, size 3 becomes 2 and a two-item list is set, while size 1 is left alone and
         // the state is not updated.
         default: {
            ObserverList stack = (ObserverList)this.receiver;
            DerivedState state = (DerivedState)this.argument;
            if (stack.size() > 1) {
               stack.remove(stack.size() - 1);
               state.setValue(CollectionUtils.toList(stack));
            }
            return Unit.INSTANCE;
         }
      }
   }
}
