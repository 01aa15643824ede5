/*
 * Fills BaseActivity's tracker, bus and realm fields from three providers. create and the
 * constructor only store the providers, which are asserted non-null. injectMembers reads each
 * provider once and assigns tracker, bus, then realm, while the static inject methods each set one
 * field from the provider they are given.
 */
package at.belsatro.rezepte.ui.core;

import com.atinternet.tracker.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Tracker> trackerProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Realm> realmProvider;

  /**
   * Provider order here, tracker then bus then realm, is the order create expects too.
   */
  public BaseActivity_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<Bus> busProvider,
      Provider<Realm> realmProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Tracker> trackerProvider,
      Provider<Bus> busProvider,
      Provider<Realm> realmProvider) {
    return new BaseActivity_MembersInjector(trackerProvider, busProvider, realmProvider);
  }

  @Override
  public final void injectMembers(BaseActivity instance) {
    // A null target fails before any provider is read, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
    instance.bus = busProvider.get();
    // Each injection takes a new value from the provider; whether it is the same Realm depends on
    // how that provider is bound.
    instance.realm = realmProvider.get();
  }

  public static void injectTracker(BaseActivity instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectBus(BaseActivity instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectRealm(BaseActivity instance, Provider<Realm> realmProvider) {
    instance.realm = realmProvider.get();
  }
}
