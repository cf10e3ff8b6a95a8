/*
 * Tests that ContactModuleRouter passes its calls to the platform router stubs and turns their
 * answers into plain values. Route parameters are read back through TestSupport.lastRoute, and
 * friend requests and contacts are read from the static lists in PlatformModules. Because those
 * stubs are static and shared, TestSupport.reset() runs before each test.
 */
package com.syvero.forum.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvero.TestSupport;
import com.syvero.forum.bean.ForumTalentListBean;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.router.provider.contact.ContactFeed;
import com.tangxiaolv.router.AndroidRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ContactModuleRouterTest {
    private final ContactModuleRouter router = new ContactModuleRouter();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Adds the contact to PlatformModules.contacts so that the router's queries can find it, and
     * returns the same object so a test can check identity with assertSame.
     */
    private static ContactFeed contact(String myFeedId, String feedId) {
        ContactFeed contact = new ContactFeed();
        contact.myFeedId = myFeedId;
        contact.feedId = feedId;
        PlatformModules.contacts.add(contact);
        return contact;
    }

    @Test
    public void openContactChoosePeopleSendsIsLimitLeastOnlyForType9() {
        // Only the call with 9 as the second argument sends isLimitLeast as true. The call with 3
        // leaves the key out entirely, which is why the check below uses containsKey instead of
        // comparing with false.
        router.openContactChoosePeople(null, 9, "c_me", new ArrayList<>(), new ArrayList<>(), "g_1", 0, 7);
        assertEquals(true, TestSupport.lastRoute("contactProvider", "/openContactChoosePeople").params.get("isLimitLeast"));
        router.openContactChoosePeople(null, 3, "c_me", new ArrayList<>(), new ArrayList<>(), "g_1", 0, 7);
        assertFalse(TestSupport.lastRoute("contactProvider", "/openContactChoosePeople").params.containsKey("isLimitLeast"));
    }

    @Test
    public void addFriendNeedsANumericUserId() {
        ForumTalentListBean talent = new ForumTalentListBean();
        talent.feedId = "c_friend";
        talent.userid = "abc";
        // The userid "abc" is not numeric, so addFriend throws NumberFormatException and no
        // request is added to PlatformModules.friendRequests.
        try {
            router.addFriend(talent, "c_me", "me");
            fail();
        } catch (NumberFormatException expected) {
            assertTrue(PlatformModules.friendRequests.isEmpty());
        }
        talent.userid = "42";
        AtomicReference<Object> sent = new AtomicReference<>();
        // The subscriber stores whatever the observable emits. assertSame then proves that this is
        // the same request object the stub recorded, not a copy.
        router.addFriend(talent, "c_me", "me").subscribe(sent::set);
        assertSame(PlatformModules.friendRequests.get(0), sent.get());
    }

    @Test
    public void friendsAnswerFromTheContactModule() {
        // There are two contacts under c_me (c_a, then c_b) and one copy of c_a under c_other.
        // List answers follow this insertion order.
        ContactFeed friend = contact("c_me", "c_a");
        contact("c_me", "c_b");
        contact("c_other", "c_a");
        // With argument 2, both friends of c_me come back in order. With argument 1, only c_a
        // comes back.
        assertEquals(Arrays.asList("c_a", "c_b"), router.getFriendIdList(2));
        assertEquals(Arrays.asList("c_a"), router.getFriendIdList(1));
        assertTrue(router.isFriend("c_me", "c_b"));
        // isFriend checks the pair, not the id alone: c_b is a contact of c_me only.
        assertFalse(router.isFriend("c_other", "c_b"));
        assertSame(friend, router.getContactFeed("c_me", "c_a"));
        // This is the reverse lookup. It returns every own card that holds c_a: c_me first, then
        // c_other.
        assertEquals(Arrays.asList("c_me", "c_other"), router.getContactMyFeedId("c_a"));
    }

    @Test
    public void aFriendshipCheckThatGetsNoAnswerIsNoFriendship() {
        // Replaces the contactProvider stub with one that resolves every path to null. isFriend
        // must then answer false instead of failing.
        AndroidRouter.register("toon", "contactProvider", (path, params, promise) -> promise.resolve(null));
        try {
            assertFalse(router.isFriend("c_me", "c_b"));
        } finally {
            // Registers the normal stubs again even when the assertion fails, so later tests do
            // not inherit the null provider.
            PlatformModules.register();
        }
    }

    @Test
    public void anUnknownRouteReachesTheReject() {
        AtomicReference<Exception> rejected = new AtomicReference<>();
        // Opening a provider that was never registered makes getValue return null and hands an
        // IllegalArgumentException to the reject callback.
        assertNull(AndroidRouter.open("toon", "noSuchProvider", "/x").getValue(rejected::set));
        assertTrue(rejected.get() instanceof IllegalArgumentException);
    }
}
