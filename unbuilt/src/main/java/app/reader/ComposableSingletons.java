/*
 * Holds twenty-four ComposableContent instances, each built once from an int key, one prepared
 * block from ContentLambdas or ScopedContentLambdas, and false. Code that needs one of these reads
 * the static field instead of building a new wrapper, so every reader of a field shares the same
 * object. Reading any one field runs the whole static block, which creates all twenty-four at that
 * moment.
 */
package app.reader;

import composition.ComposableContent;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly and
 * serves only as a holder.
 */
public abstract class ComposableSingletons {
    /**
     * Each field is static final and is assigned exactly once in the static block below. Adding a
     * field without an assignment there fails to compile.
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
    public static final ComposableContent lambda23;
    /**
     * lambda24 is the last of the twenty-four fields, and the static block assigns each of them in
     * the order they are declared.
     */
    public static final ComposableContent lambda24;

    static {
        // Seven entries (lambda1, 3, 4, 7, 8, 22 and 23) wrap ContentLambdas blocks and the other
        // seventeen wrap ScopedContentLambdas blocks, so a field's number alone does not tell
        // which block type it holds.
        ContentLambdas lambda1Block = ContentLambdas.singletonsLambda1;
        // The int key differs for each of the twenty-four fields in this block; no value is
        // reused.
        lambda1 = new ComposableContent(-356121411, lambda1Block, false);
        // Field lambdaN always takes the block named singletonsLambdaN, so field and block numbers
        // stay aligned throughout.
        ScopedContentLambdas lambda2Block = ScopedContentLambdas.singletonsLambda2;
        lambda2 = new ComposableContent(-1772347516, lambda2Block, false);
        ContentLambdas lambda3Block = ContentLambdas.singletonsLambda3;
        lambda3 = new ComposableContent(-2076462139, lambda3Block, false);
        ContentLambdas lambda4Block = ContentLambdas.singletonsLambda4;
        lambda4 = new ComposableContent(295254727, lambda4Block, false);
        ScopedContentLambdas lambda5Block = ScopedContentLambdas.singletonsLambda5;
        lambda5 = new ComposableContent(-1565116212, lambda5Block, false);
        ScopedContentLambdas lambda6Block = ScopedContentLambdas.singletonsLambda6;
        lambda6 = new ComposableContent(-141753625, lambda6Block, false);
        ContentLambdas lambda7Block = ContentLambdas.singletonsLambda7;
        lambda7 = new ComposableContent(279965860, lambda7Block, false);
        ContentLambdas lambda8Block = ContentLambdas.singletonsLambda8;
        lambda8 = new ComposableContent(-1643284570, lambda8Block, false);
        // lambda9 through lambda21 form an unbroken run of ScopedContentLambdas blocks.
        ScopedContentLambdas lambda9Block = ScopedContentLambdas.singletonsLambda9;
        lambda9 = new ComposableContent(791311787, lambda9Block, false);
        ScopedContentLambdas lambda10Block = ScopedContentLambdas.singletonsLambda10;
        lambda10 = new ComposableContent(-170313428, lambda10Block, false);
        ScopedContentLambdas lambda11Block = ScopedContentLambdas.singletonsLambda11;
        lambda11 = new ComposableContent(-335808814, lambda11Block, false);
        ScopedContentLambdas lambda12Block = ScopedContentLambdas.singletonsLambda12;
        lambda12 = new ComposableContent(175536486, lambda12Block, false);
        ScopedContentLambdas lambda13Block = ScopedContentLambdas.singletonsLambda13;
        lambda13 = new ComposableContent(1376721999, lambda13Block, false);
        ScopedContentLambdas lambda14Block = ScopedContentLambdas.singletonsLambda14;
        lambda14 = new ComposableContent(338170816, lambda14Block, false);
        ScopedContentLambdas lambda15Block = ScopedContentLambdas.singletonsLambda15;
        lambda15 = new ComposableContent(756907869, lambda15Block, false);
        ScopedContentLambdas lambda16Block = ScopedContentLambdas.singletonsLambda16;
        lambda16 = new ComposableContent(-946931159, lambda16Block, false);
        ScopedContentLambdas lambda17Block = ScopedContentLambdas.singletonsLambda17;
        lambda17 = new ComposableContent(2027418246, lambda17Block, false);
        ScopedContentLambdas lambda18Block = ScopedContentLambdas.singletonsLambda18;
        lambda18 = new ComposableContent(60138599, lambda18Block, false);
        ScopedContentLambdas lambda19Block = ScopedContentLambdas.singletonsLambda19;
        lambda19 = new ComposableContent(-1260479292, lambda19Block, false);
        ScopedContentLambdas lambda20Block = ScopedContentLambdas.singletonsLambda20;
        lambda20 = new ComposableContent(-1583810170, lambda20Block, false);
        ScopedContentLambdas lambda21Block = ScopedContentLambdas.singletonsLambda21;
        lambda21 = new ComposableContent(1390539235, lambda21Block, false);
        // lambda22 and lambda23 go back to ContentLambdas after that run of scoped blocks.
        ContentLambdas lambda22Block = ContentLambdas.singletonsLambda22;
        lambda22 = new ComposableContent(-1478252406, lambda22Block, false);
        ContentLambdas lambda23Block = ContentLambdas.singletonsLambda23;
        lambda23 = new ComposableContent(1028845068, lambda23Block, false);
        // This is the final assignment. Reading a holder's static field initialises that holder
        // class first, if it has not been initialised already.
        ScopedContentLambdas lambda24Block = ScopedContentLambdas.singletonsLambda24;
        lambda24 = new ComposableContent(-1006966703, lambda24Block, false);
    }
}
