/*
 * Calls the TNPAPI request methods and LJGroupTopicListModel.delPost against the stub server from
 * ServerRule. It checks parsed list answers, the raw string payload of addpost, and the two ways a
 * request fails. Each request is an rx Observable of a Pair: toBlocking().first() reads the single
 * answer (MetaBean first, payload second), and errorOf subscribes and waits for the error.
 */
package com.syvero.forum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.google.gson.JsonParser;
import com.syvero.TestSupport;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPDeleteOutput;
import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.configs.LJConfig;
import com.syvero.net.TNPAPI;
import com.syvero.toon.business.main.bean.TNPFriendInput;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.toon.syswin.basic.base.BaseModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    @Rule
    public final TestSupport.ServerRule stub = new TestSupport.ServerRule();

    /**
     * Ignores emitted values and keeps the Throwable passed to onError. It waits until one
     * arrives, because the request completes off the calling thread.
     */
    private static <T> Throwable errorOf(Observable<T> observable) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(value -> { }, error::set);
        TestSupport.await(() -> error.get() != null);
        return error.get();
    }

    @Test
    public void aListPayloadParsesIntoItsBeansNearestFirst() {
        TNPVillagesInput input = new TNPVillagesInput();
        input.lat = 39.92;
        input.lng = 116.44;
        // Meta code 0 marks a successful answer. For these coordinates the stub returns three
        // villages, with g_1003 (东湖苑) ahead of g_1001.
        Pair<MetaBean, List<TNPVillagesOutput>> answer = TNPAPI.getVillages(input).toBlocking().first();
        assertEquals(0, answer.first.getCode());
        assertEquals(3, answer.second.size());
        assertEquals("g_1003", answer.second.get(0).groupId);
        assertEquals("东湖苑", answer.second.get(0).name);
        assertEquals("g_1001", answer.second.get(1).groupId);

        TNPFriendInput user = new TNPFriendInput();
        user.userid = "u_1";
        // The friend ids for u_1 arrive parsed into the payload's friendIds list.
        assertEquals(Arrays.asList("u_2", "u_3"), TNPAPI.getFriend(user).toBlocking().first().second.friendIds);
    }

    @Test
    public void addPostGivesThePayloadAsAPlainStringAndDeleteParsesThroughTheModel() {
        TNPAddCardInput post = new TNPAddCardInput();
        post.setId("c_9");
        post.setGroupid("g_1001");
        // addpost hands back its payload as an unparsed JSON String, so the test parses it to read
        // the id. The server has also stored the post under c_9.
        String payload = TNPAPI.addpost(post).toBlocking().first().second;
        assertEquals("c_9", JsonParser.parseString(payload).getAsJsonObject().get("id").getAsString());
        assertTrue(stub.server.posts.containsKey("c_9"));

        TNPDeleteInput delete = new TNPDeleteInput();
        delete.id = "c_9";
        AtomicReference<TNPDeleteOutput> deleted = new AtomicReference<>();
        // delPost goes through the model instead of TNPAPI directly. It emits a TNPDeleteOutput
        // carrying the deleted id and leaves the server's posts empty.
        new LJGroupTopicListModel().delPost(delete).subscribe(deleted::set);
        TestSupport.await(() -> deleted.get() != null);
        assertEquals("c_9", deleted.get().id);
        assertTrue(stub.server.posts.isEmpty());
    }

    @Test
    public void aNonZeroMetaCodeOrAnUnreachableServerEndsInOnError() throws Exception {
        TNPDeleteInput delete = new TNPDeleteInput();
        delete.id = "no_such_post";
        // The server answers an unknown id with meta code 1. The model turns this into a
        // BaseModel.MetaException that carries that meta, delivered through onError.
        Throwable error = errorOf(new LJGroupTopicListModel().delPost(delete));
        assertEquals(1, ((BaseModel.MetaException) error).meta.getCode());

        // After the server stops, serverUrl points at its now-closed port. The connection fails,
        // and the error is an IOException instead of a MetaException.
        stub.server.stop();
        LJConfig.serverUrl = "http://127.0.0.1:" + stub.server.port();
        delete.id = "c_1";
        assertTrue(errorOf(new LJGroupTopicListModel().delPost(delete)) instanceof java.io.IOException);
    }
}
