/*
 * Moves an EPUB navigator to one entry of the publication's reading order. Given an index, it
 * finds the fragment hosted under fragmentId in the activity and, if that fragment is an
 * EpubNavigatorFragment, asks it to go to the link at that index. A null index, null publication,
 * null activity, missing fragment or fragment of another class each end the body with Unit, so
 * none of them throws or navigates.
 */
package app.reader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.readium.r2.navigator.epub.EpubNavigatorFragment;
import org.readium.r2.shared.publication.Link;
import org.readium.r2.shared.publication.Publication;
import kotlin.ResultKt;
import kotlin.Unit;

public final class GoToReadingPositionCoroutine extends SuspendLambda implements Function2 {
    public final Integer readingOrderIndex;
    public final Publication publication;
    public final FragmentActivity activity;
    public final int fragmentId;

    public GoToReadingPositionCoroutine(Integer readingOrderIndex, Publication publication, FragmentActivity activity, int fragmentId, Continuation continuation) {
        super(2, continuation);
        this.readingOrderIndex = readingOrderIndex;
        this.publication = publication;
        this.activity = activity;
        this.fragmentId = fragmentId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FragmentActivity activity = this.activity;
        int fragmentId = this.fragmentId;
        return new GoToReadingPositionCoroutine(this.readingOrderIndex, this.publication, activity, fragmentId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GoToReadingPositionCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Integer readingOrderIndex = this.readingOrderIndex;
        Unit unit = Unit.INSTANCE;
        // A null index means no position was given, so the coroutine finishes without looking up
        // the navigator.
        if(readingOrderIndex == null) {
            return unit;
        }
        Publication publication = this.publication;
        if(publication == null) {
            return unit;
        }
        // Only indices below the reading-order size go on. With five links, index 4 navigates to
        // the last link and index 5 does nothing.
        if(readingOrderIndex.intValue() < publication.getReadingOrder().size()) {
            EpubNavigatorFragment navigator = null;
            FragmentActivity activity = this.activity;
            FragmentManager fragmentManager;
            Fragment fragment;
            // The assignment inside the condition keeps the manager for the lookup. A null
            // activity or manager leaves fragment null.
            if(activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
                fragment = fragmentManager.findFragmentById(this.fragmentId);
            }
            else {
                fragment = null;
            }
            // instanceof is false for null, so a missing fragment and a fragment of another class
            // both leave navigator null.
            if(fragment instanceof EpubNavigatorFragment) {
                navigator = (EpubNavigatorFragment) fragment;
            }
            if(navigator == null) {
                return unit;
            }
            // The link is read from the reading order by the same index that passed the size
            // check, and true is passed as go's second argument.
            navigator.go(((Link)publication.getReadingOrder().get(readingOrderIndex.intValue())), true);
        }
        return unit;
    }
}
