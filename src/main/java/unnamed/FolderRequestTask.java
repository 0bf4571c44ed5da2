package unnamed;

import kotlin.coroutines.Continuation;

/** The compiled folder task that a kind byte tells apart; kind 0, the one launched, loads the requested folder's page. */
public final class FolderRequestTask implements Callback {
    public final DropboxSource source;
    public final FolderRequest request;
    public final byte kind;

    public FolderRequestTask(DropboxSource source, FolderRequest request, Continuation continuation, byte kind) {
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return request.load(source, (Continuation) continuation);
    }
}
