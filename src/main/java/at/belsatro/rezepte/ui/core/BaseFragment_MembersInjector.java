/*
 * Fills BaseFragment's refWatcher, tracker and bus fields from three providers. create and the
 * constructor only store the providers, which are asserted non-null. injectMembers reads each
 * provider once and assigns refWatcher, tracker, then bus, while the static inject methods each
 * set one field from the provider they are given.
 */
package at.belsatro.rezepte.ui.core;

import com.atinternet.tracker.Tracker;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<Bus> busProvider;

  /**
   * Provider order here, refWatcher then tracker then bus, must match the order used by create.
   */
  public BaseFragment_MembersInjector(
      Provider<RefWatcher> refWatcherProvider,
      Provider<Tracker> trackerProvider,
      Provider<Bus> busProvider) {
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<RefWatcher> refWatcherProvider,
      Provider<Tracker> trackerProvider,
      Provider<Bus> busProvider) {
    return new BaseFragment_MembersInjector(refWatcherProvider, trackerProvider, busProvider);
  }

  @Override
  public final void injectMembers(BaseFragment instance) {
    // A null target fails before any provider is read, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.refWatcher = refWatcherProvider.get();
    instance.tracker = trackerProvider.get();
    // Assigned straight from the provider on every injection, so each injected fragment gets
    // whatever the bus provider returns at that moment.
    instance.bus = busProvider.get();
  }

  public static void injectRefWatcher(BaseFragment instance, Provider<RefWatcher> refWatcherProvider) {
    instance.refWatcher = refWatcherProvider.get();
  }

  public static void injectTracker(BaseFragment instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectBus(BaseFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
