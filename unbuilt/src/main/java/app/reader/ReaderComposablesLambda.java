/*
 * Builds one ComposableContent when the class loads, from the shared readerComposablesLambda block
 * with a fixed integer key and a false flag, and exposes it as the static lambda1.
 */
package app.reader;

import composition.ComposableContent;

/**
 * Keeps the single reader composable lambda as one shared instance.
 */
public abstract class ReaderComposablesLambda {
    public static final ComposableContent lambda1;

    static {
        // The integer is this lambda's fixed key; changing it makes it count as new content.
        ContentLambdas lambda1Block = ContentLambdas.readerComposablesLambda;
        lambda1 = new ComposableContent(1570697304, lambda1Block, false);
    }
}
