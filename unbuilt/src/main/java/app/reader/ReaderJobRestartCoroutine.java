/*
 * Restarts a background load for a document when a flag allows it. If enabled holds true, the
 * coroutine cancels the job kept in jobState. It then launches a new ReaderLoadCoroutine in its
 * own scope for the application, vault repository, document and resultState, and stores the new
 * Job back in jobState. Because the job lives in shared state, each run replaces the load started
 * by the previous run rather than adding a second one.
 */
package app.reader;

import app.library.Document;
import app.vault.VaultRepository;
import com.librecrate.app.LibreCrateApplication;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ReaderJobRestartCoroutine extends SuspendLambda implements Function2 {
    /**
     * Only create sets this field, to the scope the coroutine runs in. invokeSuspend depends on
     * it, so the body must run on an instance produced by create, as invoke does.
     */
    public Object scope;
    public final MutableState enabled;
    public final MutableState jobState;
    public final LibreCrateApplication application;
    public final VaultRepository vaultRepository;
    public final Document document;
    public final MutableState resultState;

    public ReaderJobRestartCoroutine(MutableState enabled, MutableState jobState, LibreCrateApplication application, VaultRepository vaultRepository, Document document, MutableState resultState, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.jobState = jobState;
        this.application = application;
        this.vaultRepository = vaultRepository;
        this.document = document;
        this.resultState = resultState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        Document document = this.document;
        MutableState resultState = this.resultState;
        ReaderJobRestartCoroutine coroutine = new ReaderJobRestartCoroutine(this.enabled, this.jobState, this.application, this.vaultRepository, document, resultState, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReaderJobRestartCoroutine coroutine = (ReaderJobRestartCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope)this.scope;
        // enabled must hold a non-null Boolean, because unboxing a null value here throws.
        boolean isEnabled = (Boolean)this.enabled.getValue();
        Unit unit = Unit.INSTANCE;
        if(!isEnabled) {
            return unit;
        }
        MutableState jobState = this.jobState;
        Job job = (Job)jobState.getValue();
        if(job != null) {
            // cancel only requests cancellation and does not wait, so the old load may still be
            // finishing when the new one starts.
            job.cancel(null);
        }
        MutableState resultState = this.resultState;
        LibreCrateApplication application = this.application;
        VaultRepository vaultRepository = this.vaultRepository;
        Document document = this.document;
        // The two nulls and 3 leave launch's context and start mode at their defaults. The new job
        // is a child of the captured scope and is cancelled along with it.
        jobState.setValue(BuildersKt.launch$default(scope, null, null, new ReaderLoadCoroutine(application, vaultRepository, document, resultState, null), 3, null));
        return unit;
    }
}
