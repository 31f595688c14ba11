/*
 * Keeps twenty-three ComposableContent instances, each created once in the static block from an
 * int key, a prepared block from ContentLambdas, ScopedContentLambdas or ItemContentLambdas, and
 * false. Reading any field first runs the whole static block, so all twenty-three exist from then
 * on. Every use of a field shares the same object instead of making a new wrapper.
 */
package app.reader;

import composition.ComposableContent;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly and
 * acts only as a holder.
 */
public abstract class ReaderComposableSingletons {
    /**
     * Each field is static final and must be assigned exactly once in the static block. A field
     * left unassigned there fails to compile.
     */
    public static final ComposableContent lambda1;
    public static final ComposableContent lambda2;
    public static final ComposableContent lambda3;
    public static final ComposableContent lambda4;
    public static final ComposableContent lambda5;
    public static final ComposableContent lambda6;
    public static final ComposableContent lambda7;
    public static final ComposableContent lambda8;
    public static final ComposableContent lambda9;
    public static final ComposableContent lambda10;
    public static final ComposableContent lambda11;
    public static final ComposableContent lambda12;
    public static final ComposableContent lambda13;
    public static final ComposableContent lambda14;
    public static final ComposableContent lambda15;
    public static final ComposableContent lambda16;
    public static final ComposableContent lambda17;
    public static final ComposableContent lambda18;
    public static final ComposableContent lambda19;
    public static final ComposableContent lambda20;
    public static final ComposableContent lambda21;
    public static final ComposableContent lambda22;
    /**
     * lambda23 is the last field, and the static block assigns each field in the order they are
     * declared.
     */
    public static final ComposableContent lambda23;

    static {
        // Field lambdaN always takes the block named readerSingletonsLambdaN. These blocks are a
        // separate set from the singletonsLambdaN blocks used by ComposableSingletons.
        ContentLambdas lambda1Block = ContentLambdas.readerSingletonsLambda1;
        // The int key in each assignment differs from all the others in this block.
        lambda1 = new ComposableContent(859553387, lambda1Block, false);
        ScopedContentLambdas lambda2Block = ScopedContentLambdas.readerSingletonsLambda2;
        lambda2 = new ComposableContent(-853257038, lambda2Block, false);
        ContentLambdas lambda3Block = ContentLambdas.readerSingletonsLambda3;
        lambda3 = new ComposableContent(437693716, lambda3Block, false);
        ContentLambdas lambda4Block = ContentLambdas.readerSingletonsLambda4;
        lambda4 = new ComposableContent(1841562902, lambda4Block, false);
        // lambda5, lambda6 and lambda9 are the only fields built from ItemContentLambdas blocks.
        ItemContentLambdas lambda5Block = ItemContentLambdas.readerSingletonsLambda5;
        lambda5 = new ComposableContent(-600650341, lambda5Block, false);
        ItemContentLambdas lambda6Block = ItemContentLambdas.readerSingletonsLambda6;
        lambda6 = new ComposableContent(101284252, lambda6Block, false);
        // ContentLambdas supplies seven blocks here, for lambda1, 3, 4, 7, 8, 11 and 12. Apart
        // from the three item blocks, the remaining thirteen come from ScopedContentLambdas.
        ContentLambdas lambda7Block = ContentLambdas.readerSingletonsLambda7;
        lambda7 = new ComposableContent(582103411, lambda7Block, false);
        ContentLambdas lambda8Block = ContentLambdas.readerSingletonsLambda8;
        lambda8 = new ComposableContent(1985972597, lambda8Block, false);
        ItemContentLambdas lambda9Block = ItemContentLambdas.readerSingletonsLambda9;
        lambda9 = new ComposableContent(-456240646, lambda9Block, false);
        ScopedContentLambdas lambda10Block = ScopedContentLambdas.readerSingletonsLambda10;
        lambda10 = new ComposableContent(79454613, lambda10Block, false);
        ContentLambdas lambda11Block = ContentLambdas.readerSingletonsLambda11;
        lambda11 = new ComposableContent(726513106, lambda11Block, false);
        ContentLambdas lambda12Block = ContentLambdas.readerSingletonsLambda12;
        lambda12 = new ComposableContent(2130382292, lambda12Block, false);
        // From lambda13 to the end, every block comes from ScopedContentLambdas.
        ScopedContentLambdas lambda13Block = ScopedContentLambdas.readerSingletonsLambda13;
        lambda13 = new ComposableContent(-311830951, lambda13Block, false);
        ScopedContentLambdas lambda14Block = ScopedContentLambdas.readerSingletonsLambda14;
        lambda14 = new ComposableContent(1879048960, lambda14Block, false);
        ScopedContentLambdas lambda15Block = ScopedContentLambdas.readerSingletonsLambda15;
        lambda15 = new ComposableContent(1839918996, lambda15Block, false);
        ScopedContentLambdas lambda16Block = ScopedContentLambdas.readerSingletonsLambda16;
        lambda16 = new ComposableContent(481019630, lambda16Block, false);
        ScopedContentLambdas lambda17Block = ScopedContentLambdas.readerSingletonsLambda17;
        lambda17 = new ComposableContent(1421445387, lambda17Block, false);
        ScopedContentLambdas lambda18Block = ScopedContentLambdas.readerSingletonsLambda18;
        lambda18 = new ComposableContent(-1924118057, lambda18Block, false);
        ScopedContentLambdas lambda19Block = ScopedContentLambdas.readerSingletonsLambda19;
        lambda19 = new ComposableContent(-118097740, lambda19Block, false);
        ScopedContentLambdas lambda20Block = ScopedContentLambdas.readerSingletonsLambda20;
        lambda20 = new ComposableContent(89244437, lambda20Block, false);
        ScopedContentLambdas lambda21Block = ScopedContentLambdas.readerSingletonsLambda21;
        lambda21 = new ComposableContent(1895264754, lambda21Block, false);
        ScopedContentLambdas lambda22Block = ScopedContentLambdas.readerSingletonsLambda22;
        lambda22 = new ComposableContent(514155827, lambda22Block, false);
        // This is the final assignment. Reading each holder's static field initialises that holder
        // class first, if it has not been initialised already.
        ScopedContentLambdas lambda23Block = ScopedContentLambdas.readerSingletonsLambda23;
        lambda23 = new ComposableContent(-1747917040, lambda23Block, false);
    }
}
