package app.editor;

/**
 * Callback whose a() is left empty, so the event is ignored.
 */
public final class NoOpFourthAdCallback extends o3.p.a_2{
    @Override
    public final void a(){}
}
