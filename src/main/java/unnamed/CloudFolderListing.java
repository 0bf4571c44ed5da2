/*
 * Runs as a coroutine body whose label selects one of two jobs. Label 0 fetches one page of a
 * cloud folder listing, from the Dropbox API or Microsoft Graph depending on the fetcher's source
 * ordinal. It returns a CloudListPage holding a continuation token and the entries, keeping only
 * folders and files with a known MIME type. Label 1 hands two tasks to CoroutineLauncher.launch in
 * the given scope. invoke always runs the body on a fresh copy from create, never on this
 * instance.
 */
package unnamed;

import android.net.Uri;

import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class CloudFolderListing extends SuspendLambda implements Callback {
    /**
     * Fixed per instance and copied by create. 0 selects listing, 1 selects launching.
     */
    public final byte label;

    public Object receiver;

    /**
     * For label 0 the three args are nextUrl, accessToken and folderPath. For label 1 they are
     * source, folderRequest and pathRequest.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    /**
     * A null nextUrl asks for the first page. Otherwise it is the Dropbox cursor or Graph next
     * link from the previous page.
     */
    public CloudFolderListing(final ImageFetcher fetcher, final String nextUrl, final String accessToken, final String folderPath, final Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.receiver = fetcher;
        this.firstArg = nextUrl;
        this.secondArg = accessToken;
        this.thirdArg = folderPath;
    }

    /**
     * receiver stays null here until create stores the scope in it.
     */
    public CloudFolderListing(final DropboxSource source, final FolderRequest folderRequest, final PathRequest pathRequest, final Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.firstArg = source;
        this.secondArg = folderRequest;
        this.thirdArg = pathRequest;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        final Unit unit = Unit.INSTANCE;
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        final Continuation completion = (Continuation) continuation;
        // Label 0 returns the page from invokeSuspend. Label 1 discards the result and returns
        // Unit.
        switch (this.label) {
            case 0:
                return ((CloudFolderListing) create(completion, coroutineScope)).invokeSuspend(unit);
            default: {
                ((CloudFolderListing) create(completion, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object scope) {
        switch (this.label) {
            case 0: {
                // The scope argument is not kept for label 0.
                return new CloudFolderListing((ImageFetcher) this.receiver, (String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, continuation);
            }
            default: {
                final CloudFolderListing cloudFolderListing = new CloudFolderListing((DropboxSource) this.firstArg, (FolderRequest) this.secondArg, (PathRequest) this.thirdArg, continuation);
                // Label 1 keeps the scope in receiver so invokeSuspend can pass it on. Label 0 keeps the
                // fetcher there instead.
                cloudFolderListing.receiver = scope;
                return cloudFolderListing;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            switch (this.label) {
                case 0: {
                    final String accessToken = (String) this.secondArg;
                    final String nextUrl = (String) this.firstArg;
                    final String folderPath = (String) this.thirdArg;
                    ResultChecks.throwOnFailure(o);
                    final ImageFetcher receiver = (ImageFetcher) this.receiver;
                    // The ordinal depends on the order of constants in the source's enum. Any
                    // value other than 0 or 1 reaches Errors.unreachable.
                    final int ordinal = receiver.source.ordinal();
                    if (ordinal == 0) {
                        // The first page posts the path with limit 100. Later pages post only the
                        // cursor to the continue endpoint.
                        final JSONObject dropboxObject = (nextUrl == null) ? ImageFetcher.requestJson(receiver, "https://api.dropboxapi.com/2/files/list_folder", accessToken, new JSONObject().put("path", folderPath).put("limit", 100).toString(), true) : ImageFetcher.requestJson(receiver, "https://api.dropboxapi.com/2/files/list_folder/continue", accessToken, new JSONObject().put("cursor", nextUrl).toString(), true);
                        final JSONArray dropboxArray = dropboxObject.getJSONArray("entries");
                        final IntRange indices = RangeUtils.until(0, dropboxArray.length());
                        final ArrayList list = new ArrayList<>();
                        final IntRangeIterator iterator = indices.iterator();
                        while (iterator.hasMore) {
                            final JSONObject entry = dropboxArray.getJSONObject(iterator.nextInt());
                            final String entryName = entry.getString("name");
                            final String tag = entry.optString(".tag");
                            CloudEntry cloudEntry = null;
                            // Folders take path_lower as their id and files take id. An entry with
                            // any other tag is skipped.
                            if (Intrinsics.areEqual(tag, "folder")) {
                                cloudEntry = new CloudEntry(Objects.requireNonNull(entry.getString("path_lower")), Objects.requireNonNull(entryName), true, null);
                            } else if (Intrinsics.areEqual(tag, "file")) {
                                // A file whose name gives no MIME type from getMimeType is
                                // dropped.
                                final String mimeType = ImageFetcher.getMimeType(entryName);
                                if (mimeType != null) {
                                    cloudEntry = new CloudEntry(Objects.requireNonNull(entry.getString("id")), entryName, false, mimeType);
                                }
                            }
                            if (cloudEntry != null) {
                                list.add(cloudEntry);
                            }
                        }
                        final String cursor = dropboxObject.optString("cursor");
                        String next = null;
                        // next stays null unless has_more is set and the cursor is not blank. The
                        // returned next is null on the last page.
                        if (dropboxObject.optBoolean("has_more") && !TextUtils.isBlank(cursor)) {
                            next = cursor;
                        }
                        return new CloudListPage(next, list);
                    }
                    if (ordinal == 1) {
                        String url;
                        String s;
                        // An empty folderPath lists the drive root. Otherwise folderPath is used
                        // as an item id and URI-encoded into the path.
                        if (folderPath.length() == 0) {
                            url = "https://graph.microsoft.com/v1.0/me/drive/root/children";
                        } else {
                            url = FloatHash.concat("https://graph.microsoft.com/v1.0/me/drive/items/", Uri.encode(folderPath), "/children");
                        }
                        // Only the first page adds $top=100. Later pages use the server's next
                        // link verbatim, which is why the host check follows.
                        if (nextUrl == null) {
                            s = url.concat("?$top=100");
                        } else {
                            s = nextUrl;
                        }
                        // Only follow links that stay on the Graph API host so the token is not sent elsewhere.
                        if (!Intrinsics.areEqual(new URL(s).getProtocol(), "https") || !Intrinsics.areEqual(new URL(s).getHost(), "graph.microsoft.com") || new URL(s).getPort() != -1) {
                            Preconditions.fail("Failed requirement.");
                            // A link that fails the check throws IllegalArgumentException.
                            return null;
                        }
                        // Passes no request body, unlike the Dropbox calls.
                        final JSONObject oneDriveObject = ImageFetcher.requestJson(receiver, s, accessToken, null, true);
                        final JSONArray oneDriveArray = oneDriveObject.getJSONArray("value");
                        final IntRange itemIndices = RangeUtils.until(0, oneDriveArray.length());
                        final ArrayList items = new ArrayList<>();
                        final IntRangeIterator itemIterator = itemIndices.iterator();
                        while (itemIterator.hasMore) {
                            final JSONObject item = oneDriveArray.getJSONObject(itemIterator.nextInt());
                            final String itemId = item.getString("id");
                            final String itemName = item.getString("name");
                            CloudEntry itemEntry = null;
                            // Any item with a folder key counts as a folder, whatever else it has.
                            if (item.has("folder")) {
                                itemEntry = new CloudEntry(Objects.requireNonNull(itemId), Objects.requireNonNull(itemName), true, null);
                            } else {
                                final JSONObject fileObject = item.optJSONObject("file");
                                String mimeType;
                                if (fileObject != null) {
                                    final String reportedMime = fileObject.optString("mimeType");
                                    if (reportedMime != null) {
                                        String mediaMime;
                                        // A reported type is kept only if isMediaMimeType accepts
                                        // it. Otherwise the type is guessed from the name, and a
                                        // null guess drops the item.
                                        if (ImageFetcher.isMediaMimeType(reportedMime)) {
                                            mediaMime = reportedMime;
                                        } else {
                                            mediaMime = null;
                                        }
                                        if (mediaMime != null) {
                                            mimeType = mediaMime;
                                        } else {
                                            mimeType = ImageFetcher.getMimeType(itemName);
                                        }
                                    } else {
                                        mimeType = ImageFetcher.getMimeType(itemName);
                                    }
                                } else {
                                    mimeType = ImageFetcher.getMimeType(itemName);
                                }
                                if (mimeType != null) {
                                    itemEntry = new CloudEntry(Objects.requireNonNull(itemId), Objects.requireNonNull(itemName), false, mimeType);
                                }
                            }
                            if (itemEntry != null) {
                                items.add(itemEntry);
                            }
                        }
                        // optString gives an empty string when the key is absent. isBlank treats
                        // that as blank, so the last page returns a null next.
                        final String nextLink = oneDriveObject.optString("@odata.nextLink");
                        String next;
                        if (!TextUtils.isBlank(nextLink)) {
                            next = nextLink;
                        } else {
                            next = null;
                        }
                        return new CloudListPage(next, items);
                    }
                    Errors.unreachable();
                    return null;
                }
                default: {
                    // create stored the coroutine scope here.
                    final CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                    ResultChecks.throwOnFailure(o);
                    // Both tasks share the same source. The call returns Unit without waiting for
                    // any result from them.
                    CoroutineLauncher.launch(coroutineScope, null, new FolderRequestTask((DropboxSource) this.firstArg, (FolderRequest) this.secondArg, null, (byte) 0), 1);
                    CoroutineLauncher.launch(coroutineScope, null, new ScheduleWriter((DropboxSource) this.firstArg, (PathRequest) this.thirdArg, null, (byte) 10), 1);
                    return Unit.INSTANCE;
                }
            }
        } catch (final Throwable t) {
            // Every failure, checked or not, leaves invokeSuspend unchanged through rethrow.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown propagates as itself. The method never
        // returns, and its return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
