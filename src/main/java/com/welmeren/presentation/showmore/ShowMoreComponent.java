/*
 * Wires the dependencies of nine screen, fragment and view-model types by copying values from one
 * AppComponent into each target through static setter helpers, using Dagger's Preconditions for
 * null checks. A caller gets a ShowMoreInjector from builder(), setAppComponent and build, then
 * calls one inject method per target instance. Each public inject method hands off to a private
 * helper that runs a fixed sequence of setter calls, reading every value fresh from the app
 * component at that moment. Six of the helpers share the same twenty MembersInjectors calls and
 * then add calls specific to their target type; the others use only their own setter classes.
 */
package com.welmeren.presentation.showmore;

import core.AppComponent;

import activity.AccountActivityInjector;

import base.MembersInjectors;

import com.welmeren.common.presentation.player.PlayerFragmentBinder;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.PlayerScreen;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;

import dagger.internal.Preconditions;

import epg.EpgSupportFragment;
import epg.LiveProgramDetailsInjector;

import injection.AnalyticsActivityInjector;
import injection.ShowMoreInjector;

import injectors.SearchInjector;

import screen.AuthComponentFactory;
import screen.BaseTarget;

import cardactions.SearchViewModel;

import section.SectionInjector;

import session.AuthSession;

import app.injection.SectionViewModel;

/**
 * Holds no state and declares no abstract methods; its only role is to host the static builder
 * entry point and the private implementation class.
 */
public abstract class ShowMoreComponent {

    /**
     * Creates a builder for this component.
     *
     * @return Generated {@link ShowMoreComponent} builder instance.
     */
    public static Builder builder() {
        // Each call returns an independent builder whose appComponent field starts as null, so
        // setAppComponent must be called before build.
        return new Builder();
    }

    /**
     * Generated builder for instances of {@link ShowMoreComponent}.
     */
    public static final class Builder {
        /**
         * Stays null until setAppComponent runs, and build checks exactly this field.
         */
        private AppComponent appComponent;

        /**
         * Private so that builder() is the only way to obtain an instance.
         */
        private Builder() {}

        /**
         * Assigns the given value to the {@code appComponent} dependency.
         *
         * @param appComponent  Value for the {@code appComponent} dependency.
         * @return This builder, as convenience for invoking additional methods.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, at set time, rather than later in
            // build; calling the setter again replaces the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Creates an instance of {@link ShowMoreComponent} based on the current
         * builder state.
         *
         * @return Generated {@link ShowMoreComponent} instance.
         * @throws IllegalStateException If {@code appComponent} dependency has not been set.
         */
        public ShowMoreInjector build() {
            // Since the setter already rejects null, this check fails only when setAppComponent
            // was never called on this builder.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every build call creates a new implementation object bound to the same appComponent,
            // and the declared return type exposes it only as ShowMoreInjector.
            return new ShowMoreComponentImpl(appComponent);
        }
    }

    /**
     * Keeps only the app component and caches no values of its own, so what a target receives
     * depends on what the app component's getters return at each injection call.
     */
    private static final class ShowMoreComponentImpl implements ShowMoreInjector {
        private final ShowMoreComponentImpl self = this;

        /**
         * Assigned once in the constructor and non-null because build checks it before
         * constructing.
         */
        private final AppComponent appComponent;


        /**
         * Reachable only through Builder.build, which guarantees the argument has passed both the
         * setter and builder checks.
         */
        private ShowMoreComponentImpl(AppComponent appComponent) {

            this.appComponent = appComponent;

        }




        /**
         * Each public inject method follows the same shape: pass the target to a private helper
         * and ignore the instance the helper returns, so callers only see the side effects on the
         * target.
         */
        @Override
        public void injectBase(BaseTarget target) {
            injectBase2(target);
        }

        @Override
        public void injectExoPlayerBase(ExoPlayerFragment fragment) {
            // The helper's return value is discarded; the fragment is changed in place.
            injectExoPlayerFragment(fragment);
        }

        /**
         * Sets twelve values in two groups, six through PlayerFragmentBinder and then six through
         * ExoPlayerFragmentInjector, and the getters e(), q() and l() are read once for each
         * group. Every value goes through checkNotNullFromComponent, which throws
         * NullPointerException when a getter returns null; setters that already ran stay applied,
         * leaving the fragment partly injected.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            // appComponent.n() is read here and again only in the PlayerScreen helper.
            PlayerFragmentBinder.c(instance, Preconditions.checkNotNullFromComponent(appComponent.n()));
            PlayerFragmentBinder.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            PlayerFragmentBinder.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            PlayerFragmentBinder.d(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            PlayerFragmentBinder.e(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            PlayerFragmentBinder.f(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // The second group starts here; z() is read only by this class's f-named sibling call
            // below.
            ExoPlayerFragmentInjector.b(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            ExoPlayerFragmentInjector.c(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            ExoPlayerFragmentInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.B()));
            ExoPlayerFragmentInjector.d(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            ExoPlayerFragmentInjector.e(instance, Preconditions.checkNotNullFromComponent(appComponent.z()));
            ExoPlayerFragmentInjector.f(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // Returning the same instance lets the helper be chained, though the public caller
            // does not use it.
            return instance;
        }

        /**
         * Runs the shared sequence of twenty MembersInjectors setters, then one
         * AuthComponentFactory call. The same twenty calls, in the same order and with the same
         * getters, open the PlayerScreen, SearchViewModel, MainViewModel, SectionViewModel and
         * EpgSupportFragment helpers, so a change to this block usually has to be repeated in all
         * six places.
         */
        private BaseTarget injectBase2(BaseTarget instance) {
            // Each line reads one getter from the app component and passes it to one
            // MembersInjectors setter; a null from any getter throws NullPointerException and
            // stops the sequence, leaving the earlier fields set.
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // appComponent.c() is also passed to SearchInjector.a in the SearchViewModel helper.
            AuthComponentFactory.a(instance, Preconditions.checkNotNullFromComponent(appComponent.c()));
            // The order of these setter calls only matters when a getter returns null, because the
            // exception decides which fields end up set.
            return instance;
        }

        /**
         * Delegates to the PlayerScreen helper and drops its return value.
         */
        @Override
        public void injectPlayerBase(PlayerScreen screen) {
            injectPlayerFragment(screen);
        }

        /**
         * Applies the shared twenty-setter block and then six PlayerViewModelBinder setters, so a
         * PlayerScreen receives twenty-six values in total.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // Several getters here (n, e, q, g, w) were already read above, so each is called a
            // second time for this binder; p() is read only here in this class.
            PlayerViewModelBinder.a(instance, Preconditions.checkNotNullFromComponent(appComponent.n()));
            PlayerViewModelBinder.b(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            PlayerViewModelBinder.d(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            PlayerViewModelBinder.c(instance, Preconditions.checkNotNullFromComponent(appComponent.p()));
            PlayerViewModelBinder.e(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            PlayerViewModelBinder.f(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            return instance;
        }

        /**
         * Despite the method name, the target is a SearchViewModel; it is passed straight to its
         * helper.
         */
        @Override
        public void injectHomeBase(SearchViewModel searchViewModel) {
            injectHomeFragment(searchViewModel);
        }

        /**
         * Runs the shared twenty-setter block and then three SearchInjector setters, for
         * twenty-three values.
         */
        private SearchViewModel injectHomeFragment(SearchViewModel instance) {
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // appComponent.h() is read only here; a() and c() on the next lines were already read
            // above for other setters.
            SearchInjector.b(instance, Preconditions.checkNotNullFromComponent(appComponent.h()));
            SearchInjector.c(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            SearchInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.c()));
            return instance;
        }

        /**
         * Hands the MainViewModel to its helper and ignores the result.
         */
        @Override
        public void injectMainBase(MainViewModel mainViewModel) {
            injectMainFragment(mainViewModel);
        }

        /**
         * Unlike the other five helpers that share the twenty-setter block, this one adds nothing
         * after it, so a MainViewModel gets exactly those twenty values.
         */
        private MainViewModel injectMainFragment(MainViewModel instance) {
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            return instance;
        }

        /**
         * Delegates to the activity helper; the activity gets only two values, not the shared
         * block.
         */
        @Override
        public void injectShowMoreActivityBase(NewShowMoreActivity activity) {
            injectShowMoreActivity(activity);
        }

        /**
         * Sets one value through AccountActivityInjector and one through
         * AnalyticsActivityInjector, using getters b() and t(), which the shared block also passes
         * to MembersInjectors.a and MembersInjectors.b.
         */
        private NewShowMoreActivity injectShowMoreActivity(NewShowMoreActivity instance) {
            AccountActivityInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            AnalyticsActivityInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            return instance;
        }

        /**
         * Passes the fragment to its helper, which skips the shared block.
         */
        @Override
        public void injectLiveDetailsBase(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetailsFragment(fragment);
        }

        /**
         * Sets four values through LiveProgramDetailsInjector from getters B(), e(), q() and b();
         * B() is otherwise used only by the ExoPlayerFragment helper.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment instance) {
            LiveProgramDetailsInjector.b(instance, Preconditions.checkNotNullFromComponent(appComponent.B()));
            LiveProgramDetailsInjector.c(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            LiveProgramDetailsInjector.d(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            LiveProgramDetailsInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            return instance;
        }

        /**
         * The target is a SectionViewModel even though the parameter is named fragment; it goes
         * straight to its helper.
         */
        @Override
        public void injectShowMoreFragmentBase(SectionViewModel fragment) {
            injectShowMoreFragment(fragment);
        }

        /**
         * Runs the shared twenty-setter block and then four SectionInjector setters, for
         * twenty-four values in total.
         */
        private SectionViewModel injectShowMoreFragment(SectionViewModel instance) {
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // All four getters used here (G, q, b, v) were already read in the shared block above,
            // so each is called a second time.
            SectionInjector.c(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            SectionInjector.d(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            SectionInjector.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            SectionInjector.b(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            return instance;
        }

        /**
         * Delegates the EpgSupportFragment to its helper and drops the returned instance.
         */
        @Override
        public void injectSupportFragmentBase(EpgSupportFragment fragment) {
            injectSupportFragment(fragment);
        }

        /**
         * Runs the shared twenty-setter block and then one AuthSession setter, for twenty-one
         * values.
         */
        private EpgSupportFragment injectSupportFragment(EpgSupportFragment instance) {
            MembersInjectors.i(instance, Preconditions.checkNotNullFromComponent(appComponent.D()));
            MembersInjectors.e(instance, Preconditions.checkNotNullFromComponent(appComponent.k()));
            MembersInjectors.f(instance, Preconditions.checkNotNullFromComponent(appComponent.m()));
            MembersInjectors.a(instance, Preconditions.checkNotNullFromComponent(appComponent.b()));
            MembersInjectors.q(instance, Preconditions.checkNotNullFromComponent(appComponent.d()));
            MembersInjectors.k(instance, Preconditions.checkNotNullFromComponent(appComponent.q()));
            MembersInjectors.n(instance, Preconditions.checkNotNullFromComponent(appComponent.A()));
            MembersInjectors.h(instance, Preconditions.checkNotNullFromComponent(appComponent.y()));
            MembersInjectors.c(instance, Preconditions.checkNotNullFromComponent(appComponent.v()));
            MembersInjectors.g(instance, Preconditions.checkNotNullFromComponent(appComponent.e()));
            MembersInjectors.b(instance, Preconditions.checkNotNullFromComponent(appComponent.t()));
            MembersInjectors.s(instance, Preconditions.checkNotNullFromComponent(appComponent.f()));
            MembersInjectors.l(instance, Preconditions.checkNotNullFromComponent(appComponent.a()));
            MembersInjectors.m(instance, Preconditions.checkNotNullFromComponent(appComponent.g()));
            MembersInjectors.d(instance, Preconditions.checkNotNullFromComponent(appComponent.x()));
            MembersInjectors.p(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
            MembersInjectors.r(instance, Preconditions.checkNotNullFromComponent(appComponent.w()));
            MembersInjectors.o(instance, Preconditions.checkNotNullFromComponent(appComponent.s()));
            MembersInjectors.j(instance, Preconditions.checkNotNullFromComponent(appComponent.E()));
            MembersInjectors.t(instance, Preconditions.checkNotNullFromComponent(appComponent.l()));
            // appComponent.j() is read only here in this class; a null result throws after all
            // twenty shared fields are already set.
            AuthSession.a(instance, Preconditions.checkNotNullFromComponent(appComponent.j()));
            return instance;
        }
    }
}
