/*
 * Starts loading a book without waiting for it. When run, it launches a separate BookLoader
 * coroutine that carries the same view model, book path and boolean, in the scope that
 * androidx.lifecycle.X_2.k returns for the view model. create copies the three captured values
 * into a fresh instance bound to the new continuation. invoke builds that instance, runs its body
 * once and returns Unit.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class BookOpenCoroutine extends SuspendLambda implements Function2 {
    public final ReaderViewModel viewModel;
    public final String bookPath;
    public final boolean option;

    public BookOpenCoroutine(ReaderViewModel readerViewModel, Continuation continuation, String bookPath, boolean option) {
        super(2, continuation);
        this.viewModel = readerViewModel;
        this.bookPath = bookPath;
        this.option = option;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String bookPath = this.bookPath;
        boolean option = this.option;
        return new BookOpenCoroutine(this.viewModel, continuation, bookPath, option);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BookOpenCoroutine coroutine = (BookOpenCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String bookPath = this.bookPath;
        ReaderViewModel viewModel = this.viewModel;
        // The two nulls and 3 leave launch's context and start mode at their defaults. The
        // returned Job is dropped, so BookLoader's progress and any failure belong to that scope
        // and not to this coroutine.
        BuildersKt.launch$default(androidx.lifecycle.X_2.k(viewModel), null, null, new BookLoader(viewModel, null, bookPath, this.option), 3, null);
        return Unit.INSTANCE;
    }
}
