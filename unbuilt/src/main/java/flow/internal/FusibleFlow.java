package flow.internal;

public interface FusibleFlow extends C6.h_2 {
    /**
     * Takes the same three parameters as BufferedFlow.create in SimpleFlow and ProducerFlow.
     */
    C6.h_2 fuse(Y4.i_2 context, int capacity, B6.a_2 onBufferOverflow);
}
