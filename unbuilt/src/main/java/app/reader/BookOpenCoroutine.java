package app.reader;

import continuations.Continuation;
import coroutines.Builders;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import units.UnitValue;

/**
 * One-shot step that hands the actual loading to BookLoader in the view model's own scope, so the
 * load outlives this coroutine.
 */
public final class BookOpenCoroutine extends SuspendLambdaBase implements Function2 {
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
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        String bookPath = this.bookPath;
        ReaderViewModel viewModel = this.viewModel;
        // The launched job is not joined; this returns at once and loading failures surface inside
        // BookLoader, not here.
        Builders.launch(androidx.lifecycle.X_2.k(viewModel), null, null, new BookLoader(viewModel, null, bookPath, this.option), 3);
        return UnitValue.INSTANCE;
    }
}
