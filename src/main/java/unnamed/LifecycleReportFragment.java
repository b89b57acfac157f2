/*
 * Forwards the host activity's lifecycle through a fragment with no view. inject adds it once
 * under a fixed tag. Each fragment callback first notifies the optional callbacks (create, start
 * and resume only) and then dispatches the matching event. dispatchEvent looks up the registry on
 * the activity every time, so only the callbacks reference is kept, and onDestroy drops it.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

/**
 * Headless fragment added to an activity to forward its lifecycle events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LifecycleReportFragment extends Fragment {
    /**
     * Optional listener for create, start and resume; every dispatch helper checks it for null, so
     * leaving it unset is allowed.
     */
    private LifecycleCallbacks callbacks;

    /**
     * Checking the tag first stops a second fragment from being added when inject runs again for
     * the same activity, which would double every event.
     */
    public static void inject(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new LifecycleReportFragment(),
                    "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();

            // Runs the commit now rather than later, so the fragment is attached and receiving
            // callbacks before inject returns.
            manager.executePendingTransactions();
        }
    }

    private void dispatchCreate(LifecycleCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.onCreate();
        }
    }

    private void dispatchStart(LifecycleCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.onStart();
        }
    }

    private void dispatchResume(LifecycleCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.onResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchCreate(callbacks);
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchStart(callbacks);
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_START);

    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchResume(callbacks);
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchEvent(ComponentLifecycle.LifecycleEvent.ON_DESTROY);
        callbacks = null;
    }

    /**
     * Prefers a registry held directly by the activity and returns. Otherwise it uses the
     * activity's lifecycle only if that is an event registry; an activity of neither kind gets
     * nothing.
     */
    private void dispatchEvent(ComponentLifecycle.LifecycleEvent event) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleRegistryHolder) {
            ((LifecycleRegistryHolder) activity).getRegistry().handleEvent(event);
            return;
        }
        if (activity instanceof LifecycleProvider) {
            ComponentLifecycle lifecycle = ((LifecycleProvider) activity).getLifecycle();
            if (lifecycle instanceof LifecycleEventRegistry) {
                ((LifecycleEventRegistry) lifecycle).handleEvent(event);
            }
        }
    }

    interface LifecycleCallbacks {
        void onCreate();

        void onStart();

        void onResume();
    }
}
