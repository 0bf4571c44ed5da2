/*
 * Robolectric tests that drive the app's coroutine, concurrency, image-loading and platform
 * helpers directly from Java. Suspend functions are run through await, which blocks the calling
 * thread on runBlocking with an empty context. Jobs are started through launch on the unconfined
 * dispatcher, so resumed code runs inline in whichever thread resumes it. Each test builds its own
 * fixtures, and the application context is the only state the tests share.
 */
package unnamed;

import static java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncAndPlatformPiecesTest {
	/**
	 * The Robolectric application, used for configs, fetch contexts, notifications and
	 * preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private static final EmptyCoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;

	/**
	 * Blocks until the block returns. An exception thrown inside comes out of this call, which is
	 * what the assertThrows around stageTask relies on.
	 */
	private static Object await(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
		return BuildersKt.runBlocking(EMPTY, block);
	}

	/**
	 * With the unconfined dispatcher and DEFAULT start, the block runs on the caller's thread
	 * until its first suspension and later resumes on whichever thread wakes it. That lets the
	 * tests check results right after complete, offer or cancel without waiting.
	 */
	private static Job launch(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
		return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, block);
	}

	@Test
	public void futureCasChangesOnlyFromExpectedAndCountsUnderContention() throws Exception {
		// newUpdater checks each named field's type and volatility through reflection, so a
		// mismatch fails here, before any CAS runs.
		AtomicReferenceUpdaters h = new AtomicReferenceUpdaters(newUpdater(AtomicReferenceFields.class, Thread.class, "thread"),
				newUpdater(AtomicReferenceFields.class, AtomicReferenceFields.class, "next"),
				newUpdater(FutureState.class, AtomicReferenceFields.class, "waiters"),
				newUpdater(FutureState.class, Listener.class, "listeners"), newUpdater(FutureState.class, Object.class, "value"));
		FutureState f = new FutureState();
		Listener l = new Listener();
		AtomicReferenceFields w = new AtomicReferenceFields(), w2 = new AtomicReferenceFields();
		// The first CAS succeeds from null, and the second fails because listeners is no longer
		// null.
		assertTrue(h.casListeners(f, null, l) && !h.casListeners(f, null, new Listener()) && f.listeners == l);
		// A CAS whose expected value is w2 fails while waiters holds w.
		assertTrue(h.casWaiters(f, null, w) && !h.casWaiters(f, w2, null));
		h.putThread(w, Thread.currentThread());
		h.putNext(w, w2);
		assertTrue(w.thread == Thread.currentThread() && f.waiters.next == w2);
		f.value = 0;
		// Four threads each add 1 2000 times, for 8000 in all. casValue compares references, and
		// old is the exact boxed instance read from the field, so a retry happens only when
		// another thread changed value in between. Any lost update would leave the total below
		// 8000.
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			(threads[i] = new Thread(() -> {
				for (int n = 0; n < 2000; n++) {
					Object old;
					do old = f.value; while (!h.casValue(f, old, (Integer) old + 1));
				}
			})).start();
		}
		for (Thread t : threads) t.join();
		assertEquals(8000, f.value);
	}

	@Test
	public void deferredJobGivesValueOrRethrowsCauseOnceComplete() {
		// Both jobs are created with the same two arguments.
		DeferredJob job = new DeferredJob(new NodeContext(EMPTY), true), failed = new DeferredJob(new NodeContext(EMPTY), true);
		assertEquals("This job has not completed yet", assertThrows(IllegalStateException.class, job::getCompleted).getMessage());
		// The raw lambda is the coroutine body and job is its completion. It returns 42 without
		// suspending, so the job completes before startCoroutine returns.
		ContinuationKt.startCoroutine((Function1) c -> 42, job);
		assertEquals(42, job.getCompleted());
		RuntimeException boom = new RuntimeException("boom");
		// The same exception instance, not a wrapper, comes back out of getCompleted.
		ContinuationKt.startCoroutine((Function1) c -> { throw boom; }, failed);
		assertSame(boom, assertThrows(RuntimeException.class, failed::getCompleted));
	}

	@Test
	public void channelCloserSignalsWaitingReceiverWithoutBlocking() throws Exception {
		ChannelCloser closer = new ChannelCloser();
		// With no receiver waiting, close leaves nothing buffered, as the next line checks.
		closer.close();
		assertTrue(closer.channel.channel.isEmpty());
		Object[] got = new Object[1];
		Thread receiver = new Thread(() -> {
			try {
				got[0] = BuildersKt.runBlocking(EMPTY, (s, c) -> closer.channel.channel.receive(c));
			} catch (InterruptedException ignored) {
			}
		});
		receiver.start();
		for (long end = System.currentTimeMillis() + 5000; receiver.isAlive() && System.currentTimeMillis() < end; receiver.join(5))
			closer.close();
		assertSame(kotlin.Unit.INSTANCE, got[0]);
	}

	@Test
	public void continuationsResumeThroughOwnersAndDetachReleasesHeldJob() {
		List<Object> done = new ArrayList<>();
		NodeContext ctx = new NodeContext(new Interceptor());
		Continuation root = new Continuation() {
			public NodeContext getContext() { return ctx; }
			public void resumeWith(Object r) { done.add(r); }
		};
		BaseOwnedNode outer = new BaseOwnedNode(root, ctx) {
			protected Object invokeSuspend(Object r) { return "outer:" + r; }
		};
		// The lambda reads the continuation's own result and label. Resuming with x gives
		// "x:true", which outer prefixes, so root records "outer:x:true".
		PairingContinuation pc = new PairingContinuation(c -> ((PairingContinuation) c).result + ":" + (((PairingContinuation) c).label < 0), outer);
		assertSame(ctx, pc.getContext());
		pc.resumeWith("x");
		assertEquals(Arrays.asList("outer:x:true"), done);
		// Once a continuation has finished, its owner is replaced by the CompletedContinuation
		// marker.
		assertTrue(pc.owner == CompletedContinuation.INSTANCE && outer.owner == CompletedContinuation.INSTANCE);
		Object[] seen = new Object[1];
		SuspendingContinuation sc = new SuspendingContinuation((arg, c) -> {
			seen[0] = c;
			return "z";
		}, new BaseOwnedNode(root, ctx) {
			protected Object invokeSuspend(Object r) { return "outer:" + r; }
		});
		sc.resumeWith("y");
		// The owner's value resumes the outer continuation.
		assertTrue(seen[0] == sc && "y".equals(sc.result) && sc.state < 0 && done.get(1).equals("outer:z"));
		boolean[] released = {false};
		JobHolder holder = new JobHolder(sc);
		// The holder starts at SENTINEL, and a job appears only after 50 ms. Because released[0]
		// is already true when detach returns, detach must have waited past the sentinel and then
		// run the job's release action.
		holder.state = Markers.SENTINEL;
		sc.owner = holder;
		new Thread(() -> {
			try { Thread.sleep(50); } catch (InterruptedException ignored) { }
			holder.state = new CancellableJob(() -> released[0] = true);
		}).start();
		sc.detach();
		assertTrue(released[0] && sc.owner == CompletedContinuation.INSTANCE);
		// With a plain empty context and a holder whose state was never set, detach ends in
		// NullPointerException, and this test pins that down.
		BaseOwnedNode bare = new BaseOwnedNode(root, new NodeContext(EMPTY)) {
			protected Object invokeSuspend(Object r) { return r; }
		};
		bare.owner = new JobHolder(root);
		assertThrows(NullPointerException.class, bare::detach);
	}

	@Test
	public void delegatingRunnableCallsBForKind0AndCOtherwise() {
		List<String> calls = new ArrayList<>();
		DelegatingRunnableOwner owner = new DelegatingRunnableOwner();
		owner.delegate = new RunnableStepsDelegate(new RunnableStepsDelegate.Steps() {
			public void b() { calls.add("b"); }
			public void c() { calls.add("c"); }
		});
		// Kind 0 reaches the delegate's b and kind 3 its c. Only these two kinds are exercised.
		new DelegatingRunnable(owner, (byte) 0).run();
		new DelegatingRunnable(owner, (byte) 3).run();
		assertEquals(Arrays.asList("b", "c"), calls);
	}

	@Test
	public void coroutineTasksLoadJoinStageAndPump() throws Exception {
		Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		List<Object> log = new ArrayList<>();
		RequestInterceptor[] interceptor = {null};
		Session session = new Session() {
			public RequestInterceptor getInterceptor() { return interceptor[0]; }
			public ImageConfig prepareRequest(Object data, boolean intercepted) {
				ConfigBuilder b = new ConfigBuilder(app);
				b.state = data + (intercepted ? "+i" : "");
				return b.build();
			}
			public void setOutcome(Object outcome) { log.add(outcome); }
			public boolean isFlagSet(byte flag) { return false; }
		};
		// A request whose data is bad yields an ErrorResponse, and any other data yields the
		// bitmap.
		Loader loader = r -> "bad".equals(r.data) ? new ErrorResponse(null, r) : new SuccessResponse(bmp, r);
		for (String data : new String[] {"ok", "bad"})
			await((s, c) -> CoroutineTaskKt.sessionTask(session, new Request(data, loader, null), c));
		SuccessOutcome ok = (SuccessOutcome) log.get(0);
		assertTrue(((BitmapDrawable) ok.resolved).getBitmap() == bmp && "ok".equals(ok.response.request.data));
		assertNull(((ErrorOutcome) log.get(1)).resolved);
		// The interceptor answers only for this loader. "handled bad+i" shows that it received the
		// request rebuilt by prepareRequest with intercepted true, and that its answer became the
		// outcome.
		interceptor[0] = (l, r) -> l == loader ? "handled " + r.data : null;
		await((s, c) -> CoroutineTaskKt.sessionTask(session, new Request("bad", loader, null), c));
		assertEquals("handled bad+i", log.get(2));
		log.clear();
		// starterTask waits on starter, so the callback runs only after complete(). It then runs
		// inline because of the unconfined dispatcher.
		CompletableJob starter = JobKt.Job((Job) null);
		launch((s, c) -> CoroutineTaskKt.starterTask(starter, (scope, c2) -> { log.add("callback"); return kotlin.Unit.INSTANCE; }, s, c));
		assertTrue(log.isEmpty());
		starter.complete();
		assertEquals(Arrays.asList("callback"), log);
		log.clear();
		Stage stage = new Stage();
		stage.setup = () -> log.add("begin");
		stage.cleanup = () -> log.add("end");
		// setup runs before the handler and cleanup after it, even though the handler throws.
		assertThrows(IllegalStateException.class, () -> await((s, c) -> CoroutineTaskKt.stageTask(stage, st -> { log.add("handle"); throw new IllegalStateException(); }, c)));
		assertEquals(Arrays.asList("begin", "handle", "end"), log);
		log.clear();
		Pump pump = new Pump() {
			public void process(Object item) { log.add(item); }
		};
		// The pump's task keeps activeJob while it runs and clears it once cancelled.
		Job job = launch((s, c) -> CoroutineTaskKt.pumpTask(pump, s, c));
		pump.activeJob = job;
		pump.queue.offer("a");
		pump.queue.offer("b");
		assertTrue(log.equals(Arrays.asList("a", "b")) && pump.activeJob == job);
		job.cancel((CancellationException) null);
		assertTrue(job.isCompleted() && pump.activeJob == null);
	}

	private static Object wrap(RequestExecutor executor) throws Exception {
		// The request's headers are a=1 and b=2, which the results below are merged with.
		Request req = new Request(null, null, Map.of("a", "1", "b", "2"));
		return await((s, c) -> ResultWrapper.INSTANCE.wrapResult(executor, req, c));
	}

	@Test
	public void resultWrapperTaskBlockAndRouter() throws Exception {
		Map<String, String> merged = Map.of("a", "1", "b", "2", "c", "3");
		// On a shared key the request wins: the result's b=9 becomes b=2, while c=3 is added.
		assertEquals(merged, ((WrappedSuccess) wrap(r -> new SuccessResult(Map.of("b", "9", "c", "3")))).headers);
		assertEquals(merged, ((WrappedError) wrap(r -> new ErrorResult(Map.of("c", "3")))).headers);
		// A result with no headers stays null rather than taking the request's headers.
		assertNull(((WrappedError) wrap(r -> new ErrorResult(null))).headers);
		assertThrows(NoWhenBranchMatchedException.class, () -> wrap(r -> "other"));
		TaskTarget target = new TaskTarget() { };
		TaskState state = new TaskState() { };
		TaskOptions options = new TaskOptions() { };
		List<Object> got = new ArrayList<>();
		// The built block calls the callback with the target, state and options, in that order.
		Function2 block = (Function2) ImageTaskContinuationKt.buildTaskBlock(EmptyScope.INSTANCE, state, options, (t, st, o) -> got.addAll(Arrays.asList(t, st, o)));
		await((s, c) -> block.invoke(target, c));
		assertEquals(Arrays.asList(target, state, options), got);
		DualSourceRouter router = new DualSourceRouter();
		// With no sources set, the router answers 0.
		assertEquals(0, query(router, false));
		SourceNode parent = source(null, 100);
		router.setPrimary(source(parent, 200));
		router.setSecondary(source(null, 300));
		// The primary's parent answers: 100 + 5 = 105, and for the pair 100 + 5×10 + 7 = 157.
		assertEquals(105, query(router, false));
		assertEquals(157, query(router, true));
		router.setPrimary(parent);
		// A primary with no parent gives 0, while the pair query falls back to the secondary: 300
		// + 50 + 7 = 357.
		assertEquals(0, query(router, false));
		assertEquals(357, query(router, true));
		// The context is EmptyScope until a default is set.
		assertSame(EmptyScope.INSTANCE, router.getContext());
		CoroutineScope scope = () -> EMPTY;
		router.setDefaultContext(scope);
		assertSame(scope, router.getContext());
	}

	private static long query(DualSourceRouter router, boolean pair) throws Exception {
		return ((LongResult) await((s, c) -> pair ? router.queryWithFallback(5, 7, c) : router.queryPrimary(5, c))).value;
	}

	private static SourceNode source(SourceNode parent, long base) {
		return new SourceNode() {
			public SourceNode resolveParent() { return parent; }
			// fetchSingle gives base + amount, and fetchPair gives base + amount×10 + points.
			public LongResult fetchSingle(long amount) { return new LongResult(base + amount); }
			public LongResult fetchPair(long amount, long points) { return new LongResult(base + amount * 10 + points); }
		};
	}

	@Test
	public void configBuilderResolvesUnsetSettingsAndKeepsItsOwn() {
		// Shows what an empty builder resolves to: no data, the default placeholder, exact
		// precision and network enabled.
		ImageConfig c = new ConfigBuilder(app).build();
		assertTrue(c.data == NullData.INSTANCE && c.placeholder == Color.DEFAULT && c.errorPlaceholder == null && c.settings.placeholder == null);
		assertTrue(c.scale == SizeScale.ORIGINAL && c.fitMode == FitMode.FIT && c.precision == PrecisionMode.EXACT && c.network == FeatureState.ENABLED);
		// The builder copies c. errorPlaceholder is set by hand and defaults with grey; the
		// hand-set red wins over the defaults. loadingPlaceholder is resolved from the defaults,
		// yet settings keep null for it, since settings record only explicit values. extras stay
		// shared with c.
		ConfigBuilder b = new ConfigBuilder(c, app);
		Color red = new Color(0xffff0000), grey = new Color(0xff888888);
		b.errorPlaceholder = red;
		b.defaults = new ConfigDefaults(StorageSystem.SYSTEM, grey, grey, SizeScale.ORIGINAL);
		b.state = "photo";
		ImageConfig c2 = b.build();
		assertTrue("photo".equals(c2.data) && c2.errorPlaceholder == red && c2.loadingPlaceholder == grey && c2.placeholder == Color.DEFAULT);
		assertTrue(c2.settings.errorPlaceholder == red && c2.settings.loadingPlaceholder == null && c2.extras == c.extras);
	}

	@Test
	public void imageResolverTurnsEachKindIntoUri() {
		assertEquals("content://media/1", uri(0, Uri.parse("content://media/1")));
		assertEquals("file:///sdcard/a.jpg", uri(1, new File("/sdcard/a.jpg")));
		assertEquals("file:///data/b.png", uri(2, new ImageSource(new ImageLocation("/data/b.png"))));
		int id = io.evnomex.app.R.string.app_name;
		assertEquals("android.resource://io.evnomex.app/" + id, uri(3, id));
		// This id yields no source, so the helper gives null.
		assertNull(uri(3, 0x7f0fffff));
		assertEquals("https://h/c.gif", uri(7, "https://h/c.gif"));
	}

	private String uri(int kind, Object it) {
		Source source = new ImageResolver((byte) kind).resolve(it, new FetchContext(app));
		return source == null ? null : source.uri.toString();
	}

	@Test
	public void playServicesNotifiesOnlyForCodes1239() {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		GoogleApiErrorHandler real = new GoogleApiErrorHandler(new PlayServicesAvailability(), app);
		// sendEmptyMessage only queues on the main looper, so the looper is idled before
		// notifications are counted. What 2 posts nothing, and what 1 posts one with a content
		// intent.
		real.sendEmptyMessage(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).size());
		real.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(nm).getNotification(PlayServicesAvailability.NOTIFICATION_ID).contentIntent);
		int[] code = {0};
		GoogleApiErrorHandler h = new GoogleApiErrorHandler(new PlayServicesAvailability() {
			public int checkAvailability(Context c, int v) { return code[0]; }
		}, app);
		List<Integer> posted = new ArrayList<>();
		// dispatchMessage handles the message at once. cancelAll clears the last round, so the
		// count reflects only this code. Of these codes only 1, 2, 3 and 9 post, and the one
		// posted for 9 has no content intent.
		for (int s : new int[] {0, 1, 2, 3, 4, 9, 18}) {
			nm.cancelAll();
			code[0] = s;
			h.dispatchMessage(Message.obtain(h, 1));
			if (shadowOf(nm).size() > 0) posted.add(s);
			if (s == 9) assertNull(shadowOf(nm).getNotification(PlayServicesAvailability.NOTIFICATION_ID).contentIntent);
		}
		assertEquals(Arrays.asList(1, 2, 3, 9), posted);
	}

	@Test
	public void photoWarmupEnqueuesWorkFromBackgroundExecutor() throws Exception {
		// run returns before the work is recorded, so the test polls the preferences for up to 5
		// seconds before checking the stored policy.
		new PhotoWarmupTask(app, (byte) 0).run();
		android.content.SharedPreferences store = app.getSharedPreferences(WorkScheduler.STORE, Context.MODE_PRIVATE);
		for (long end = System.currentTimeMillis() + 5000; !store.contains("work_1") && System.currentTimeMillis() < end; )
			Thread.sleep(10);
		assertEquals("KEEP", store.getString("work_1", null));
	}
}
