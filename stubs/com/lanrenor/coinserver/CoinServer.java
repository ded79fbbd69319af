// Stand-in for the coin app's server, which can't be had: a small HTTP server on the loopback
// address only, in this process. It keeps the users (one a device token given at the first
// launch: WeChat bind, name, avatar, coins) and the config the app reads at launch (tabs and values). Answers are
// {"code":0,"data":{...}}; a non-zero code carries "msg". The coin data: each user's balance, the
// seven-day sign-in streak, the daily tasks, the blessing bag and the floating coins' timers, the
// withdraw items and history. A withdrawal pays nothing: it is recorded and the coins deducted.
package com.lanrenor.coinserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CoinServer {
    private static CoinServer running;
    /** The server's clock; a test may set another. */
    public static Clock clock = Clock.systemDefaultZone();

    static final int FLOATING_COINS = 4;
    static final long NEW_USER_COINS = 3000;
    /** Coins of sign-in days 1 to 7; doubling gives the day's coins again. */
    static final long[] SIGN_COINS = {100, 150, 200, 250, 300, 400, 500};
    static final long BAG_COINS = 300, BAG_GAP_MS = 30 * 60_000L;
    static final long FLOATING_COIN_COINS = 50, FLOATING_COIN_GAP_MS = 10 * 60_000L;
    /** The app's own link to a tab of its main screen: tasks and locked withdraw items lead there. */
    static final String TAB_LINK = "appscheme://m.vendor.example/main?page=";

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The users, by the token each device was given at its first launch. */
    private final Map<String, User> users = new HashMap<>();
    /** The users' reports of a problem. */
    private final List<String> reports = new ArrayList<>();

    /** One user: made at a device's first launch, logged in once WeChat is bound. */
    private static final class User {
        final String token = UUID.randomUUID().toString();
        final long id;
        String nickname;
        String avatarUrl;
        boolean weChatBound;
        long coin;
        long cash;
        /** Days signed in a row (0 before the first), the last sign-in day and whether it was doubled. */
        int signDays;
        LocalDate signedOn;
        boolean doubled;
        boolean reminder;
        /** The day's finished task ids, with the day they belong to. */
        final List<Long> tasksDone = new ArrayList<>();
        LocalDate tasksOn;
        /** The coins paid on the day coinsOn. */
        long todayCoin;
        LocalDate coinsOn;
        /** When the bag and each floating coin can be opened next (ms). */
        long bagAt;
        final long[] coinsAt = new long[FLOATING_COINS];
        final List<Map<String, Object>> withdrawals = new ArrayList<>();

        User(long id) {
            this.id = id;
            this.nickname = "用户" + id;
        }
    }

    /** Starts the stand-in once on the given loopback host; answers its base URL. */
    public static synchronized String start(String host) throws IOException {
        if (running == null) {
            running = new CoinServer(host);
        }
        return "http://" + host + ":" + running.server.getAddress().getPort();
    }

    private CoinServer(String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            throw new IOException("the coin server stand-in runs on loopback only: " + host);
        }
        server = HttpServer.create(new InetSocketAddress(address, 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = readBody(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("X-Token");
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/page/")) {
            answer = page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, Object> wrap = new LinkedHashMap<>();
            try {
                wrap.put("data", answer(path, token, body));
                wrap.put("code", 0);
            } catch (IllegalStateException e) {
                wrap.put("code", 1);
                wrap.put("msg", e.getMessage());
            }
            answer = gson.toJson(wrap).getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, type, answer);
    }

    private synchronized Object answer(String path, String token, JsonObject body) {
        User user = token == null ? null : users.get(token);
        boolean isNew = user == null;
        if (isNew) {
            user = new User(100000 + users.size());
            users.put(user.token, user);
        }
        if (path.startsWith("/luck/") || path.startsWith("/scene/") || path.startsWith("/video/")
                || path.startsWith("/timer/") || path.startsWith("/notification/") || path.startsWith("/mergead/")) {
            return coinJobs(path, user, body);
        }
        switch (path) {
            case "/launch":
                Map<String, Object> data = user(user, isNew);
                data.put("config", config());
                return data;
            case "/user/bind_wechat":
                if (!body.has("code") || body.get("code").getAsString().isEmpty()) {
                    throw new IllegalStateException("no WeChat code");
                }
                isNew = !user.weChatBound;
                if (isNew) {
                    // the new user's reward is given at the first bind
                    pay(user, NEW_USER_COINS);
                }
                user.weChatBound = true;
                return user(user, isNew);
            case "/user/info":
                return user(user, isNew);
            case "/user/name":
                user.nickname = body.get("name").getAsString();
                return user(user, false);
            case "/user/avatar":
                user.avatarUrl = body.get("avatar").getAsString();
                return user(user, false);
            case "/account/summary":
                return summary(user);
            case "/withdraw/auto":
                throw new IllegalStateException("没有可提现的余额");
            case "/account/info":
                return account(user);
            case "/sign/in":
                return signIn(user);
            case "/sign/double":
                return signDouble(user);
            case "/sign/reminder":
                user.reminder = body.has("on") && Boolean.parseBoolean(body.get("on").getAsString());
                return sign(user);
            case "/task/finish":
                return finishTask(user, body.get("id").getAsLong());
            case "/ad/report":
                return adReport(user, body.get("key").getAsString());
            case "/withdraw/info":
                return withdrawInfo(user);
            case "/withdraw":
                return withdraw(user, body.get("id").getAsInt());
            case "/report":
                reports.add(user.id + ": " + body.get("text").getAsString());
                return new LinkedHashMap<>();
            case "/withdraw/history":
                return withdrawHistory(user);
            default:
                throw new IllegalStateException("unknown path " + path);
        }
    }

    /** The user's coins and cash (cents), and whether the new user's reward (given at the WeChat bind) is still open. */
    private static Map<String, Object> summary(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", user.coin);
        data.put("cash", user.cash);
        data.put("new_user_reward", !user.weChatBound);
        return data;
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    /** Streak days that still count today: the streak breaks when a day was missed. */
    private int streak(User user) {
        if (user.signedOn == null || user.signedOn.isBefore(today().minusDays(1))) {
            return 0;
        }
        return user.signDays;
    }

    private boolean signedToday(User user) {
        return today().equals(user.signedOn);
    }

    /** Sign-in card: status 1 can sign, 2 signed and can double, 3 done for today. */
    private Map<String, Object> sign(User user) {
        int streak = streak(user);
        boolean signed = signedToday(user);
        // The seven-day cycle: days signed before today's cell in this cycle.
        int done = signed ? (streak - 1) % 7 + 1 : streak % 7;
        int current = signed ? done - 1 : done;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("day_index", i);
            item.put("coins", SIGN_COINS[i]);
            item.put("extra_coins", SIGN_COINS[i]);
            item.put("received", i < done);
            if (i == current) {
                item.put("status", !signed ? 1 : user.doubled ? 3 : 2);
            }
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", !signed ? 1 : user.doubled ? 3 : 2);
        data.put("days", streak);
        data.put("tip_days", 7 - done); // the cycle's days still to sign
        data.put("current_index", current);
        data.put("tomorrow_coins", SIGN_COINS[(signed ? done : done + 1) % 7]);
        data.put("reminder", user.reminder);
        data.put("items", items);
        return data;
    }

    private Map<String, Object> signIn(User user) {
        if (signedToday(user)) {
            throw new IllegalStateException("今天已签到");
        }
        int streak = streak(user) + 1;
        long coins = SIGN_COINS[(streak - 1) % 7];
        user.signDays = streak;
        user.signedOn = today();
        user.doubled = false;
        tasksDone(user).add(1L); // the sign-in task
        pay(user, coins);
        return signResult(coins, streak);
    }

    private Map<String, Object> signDouble(User user) {
        if (!signedToday(user) || user.doubled) {
            throw new IllegalStateException("今天不能翻倍");
        }
        long coins = SIGN_COINS[(user.signDays - 1) % 7];
        user.doubled = true;
        pay(user, coins);
        return signResult(coins, user.signDays);
    }

    private static Map<String, Object> signResult(long coins, int days) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", coins);
        data.put("days", days);
        return data;
    }

    /** The daily tasks: id, title, coins, type (1 opens its link, 2 is claimed here) and whether it is done today. */
    private static final Object[][] TASKS = {
            {1L, "每日签到", 0L, 1, TAB_LINK + "coin"},
            {2L, "看视频领金币", 200L, 2, ""},
            {3L, "刮刮卡", 0L, 1, TAB_LINK + "luck"},
            {4L, "阅读资讯", 100L, 2, ""},
    };

    private List<Long> tasksDone(User user) {
        if (!today().equals(user.tasksOn)) {
            user.tasksOn = today();
            user.tasksDone.clear();
        }
        return user.tasksDone;
    }

    private List<Map<String, Object>> tasks(User user) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Object[] task : TASKS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", task[0]);
            item.put("title", task[1]);
            item.put("coins", task[2]);
            item.put("type", task[3]);
            item.put("url", task[4]);
            item.put("done", tasksDone(user).contains((Long) task[0]));
            tasks.add(item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", "每日任务");
        group.put("description", "完成任务领金币");
        group.put("end_text", "");
        group.put("url", "");
        group.put("tasks", tasks);
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(group);
        return groups;
    }

    private Map<String, Object> finishTask(User user, long id) {
        for (Object[] task : TASKS) {
            if (task[0].equals(id)) {
                if ((Integer) task[3] != 2 || tasksDone(user).contains(id)) {
                    throw new IllegalStateException("任务已完成");
                }
                tasksDone(user).add(id);
                pay(user, (Long) task[2]);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", id);
                data.put("title", task[1]);
                data.put("coin", task[2]);
                return data;
            }
        }
        throw new IllegalStateException("没有这个任务");
    }

    /** The balance, sign-in, tasks, bag and floating coins of the coin tab. */
    private Map<String, Object> account(User user) {
        long now = clock.millis();
        Map<String, Object> data = summary(user);
        data.put("today_coin", todayCoin(user));
        data.put("sign", sign(user));
        data.put("tasks", tasks(user));
        data.put("banners", new ArrayList<>());
        Map<String, Object> scene = new LinkedHashMap<>();
        scene.put("show_account_scene", 1);
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("title", "看视频赚金币");
        tip.put("desc", "每看完一个视频都有金币");
        tip.put("url", TAB_LINK + "video");
        List<Object> tips = new ArrayList<>();
        tips.add(tip);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("scene_config", scene);
        config.put("tips", tips);
        data.put("config", config);
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("state", 1);
        bag.put("time_gap", Math.max(0, (user.bagAt - now) / 1000));
        data.put("bag", bag);
        List<Long> timers = new ArrayList<>();
        for (long at : user.coinsAt) {
            timers.add(Math.max(0, (at - now) / 1000));
        }
        Map<String, Object> coins = new LinkedHashMap<>();
        coins.put("state", 1);
        coins.put("count_down_times", timers);
        data.put("floating_coins", coins);
        return data;
    }

    /** Pays coins: the balance and the day's count. */
    private void pay(User user, long coins) {
        if (!today().equals(user.coinsOn)) {
            user.coinsOn = today();
            user.todayCoin = 0;
        }
        user.coin += coins;
        user.todayCoin += coins;
    }

    private long todayCoin(User user) {
        return today().equals(user.coinsOn) ? user.todayCoin : 0;
    }

    /** A watched reward video: "sign_double" doubles today's sign-in, "task_<id>" finishes that task; others pay nothing. */
    private Map<String, Object> adReport(User user, String key) {
        if ("sign_double".equals(key)) {
            return signDouble(user);
        }
        if (key.startsWith("task_")) {
            return finishTask(user, Long.parseLong(key.substring(5)));
        }
        return signResult(0, streak(user));
    }

    /** Opens the bag ("scene_cornucopia") or the first ready floating coin ("scene_suspend_ball"); its timer starts again. */
    private Map<String, Object> sceneReward(User user, String scene) {
        long now = clock.millis();
        long coins;
        if ("scene_cornucopia".equals(scene)) {
            if (user.bagAt > now) {
                throw new IllegalStateException("钱袋子还没准备好");
            }
            user.bagAt = now + BAG_GAP_MS;
            coins = BAG_COINS;
        } else if ("scene_suspend_ball".equals(scene)) {
            int ready = -1;
            for (int i = 0; i < FLOATING_COINS && ready < 0; i++) {
                if (user.coinsAt[i] <= now) {
                    ready = i;
                }
            }
            if (ready < 0) {
                throw new IllegalStateException("金币还没准备好");
            }
            user.coinsAt[ready] = now + FLOATING_COIN_GAP_MS;
            coins = FLOATING_COIN_COINS;
        } else {
            throw new IllegalStateException("unknown scene " + scene);
        }
        pay(user, coins);
        return coinReward((int) coins, user);
    }

    /**
     * The withdraw items: id, name, money (cents), category, lock (sign-in days needed), once
     * (new users only). 10000 coins make 1 yuan.
     */
    private static final Object[][] ITEMS = {
            {1, "新人专享", 30L, 1, 0, true},
            {2, "1元", 100L, 0, 0, false},
            {3, "5元", 500L, 0, 3, false},
            {4, "20元", 2000L, 0, 7, false},
    };

    private Map<String, Object> withdrawInfo(User user) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] row : ITEMS) {
            Map<String, Object> item = new LinkedHashMap<>();
            int id = (Integer) row[0];
            item.put("id", id);
            item.put("name", row[1]);
            item.put("money", row[2]);
            item.put("category", row[3]);
            int lock = (Integer) row[4];
            boolean locked = streak(user) < lock;
            boolean used = (Boolean) row[5] && withdrawn(user, id);
            item.put("lock_state", locked ? 1 : 0);
            List<String> remarks = new ArrayList<>();
            if (lock > 0) {
                remarks.add("连续签到" + lock + "天");
            }
            remarks.add("需要" + (Long) row[2] * 100 + "金币");
            item.put("remarks", remarks);
            item.put("res", "wechat");
            item.put("status", withdrawStatus(user, row));
            item.put("button_text", used ? "已提现" : locked ? "去签到" : "立即提现");
            item.put("link", locked ? TAB_LINK + "coin" : "");
            items.add(item);
        }
        Map<String, Object> data = summary(user);
        data.put("summary", "10000金币≈1元");
        data.put("today_coin", todayCoin(user));
        data.put("items", items);
        return data;
    }

    private boolean withdrawn(User user, int id) {
        for (Map<String, Object> w : user.withdrawals) {
            if (w.get("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the item can be withdrawn now; 2 locked; 3 too few coins; 4 already used (once only). */
    private int withdrawStatus(User user, Object[] row) {
        if ((Boolean) row[5] && withdrawn(user, (Integer) row[0])) {
            return 4;
        }
        if (streak(user) < (Integer) row[4]) {
            return 2;
        }
        return user.coin < (Long) row[2] * 100 ? 3 : 1;
    }

    private Map<String, Object> withdraw(User user, int id) {
        for (Object[] row : ITEMS) {
            if ((Integer) row[0] == id) {
                if (!user.weChatBound) {
                    throw new IllegalStateException("请先登录");
                }
                switch (withdrawStatus(user, row)) {
                    case 2:
                        throw new IllegalStateException("未满足提现条件");
                    case 3:
                        throw new IllegalStateException("金币不足");
                    case 4:
                        throw new IllegalStateException("已提现过");
                    default:
                        break;
                }
                long money = (Long) row[2];
                user.coin -= money * 100;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", id);
                record.put("name", row[1]);
                record.put("money", money);
                record.put("time", clock.millis());
                user.withdrawals.add(0, record);
                return record;
            }
        }
        throw new IllegalStateException("没有这个提现项");
    }

    private static Map<String, Object> withdrawHistory(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", new ArrayList<>(user.withdrawals));
        return data;
    }

    private static Map<String, Object> user(User user, boolean isNew) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("user_id", user.id);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatarUrl);
        data.put("wechat", user.weChatBound);
        data.put("is_new", isNew);
        return data;
    }

    private Map<String, Object> config() {
        List<Map<String, String>> tabs = new ArrayList<>();
        tabs.add(tab("home", "首页"));
        tabs.add(tab("weather", "天气"));
        tabs.add(tab("video", "视频"));
        tabs.add(tab("luck", "刮刮卡"));
        tabs.add(tab("coin", "赚钱"));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("tabs", tabs);
        config.put("default_tab", "home");
        config.put("login_dialog_gap", 60);
        config.put("auto_withdraw", 0);
        config.put("new_user_coin", NEW_USER_COINS);
        config.put("new_user_coin_max", 8000);
        config.put("force_permission", true);
        config.put("red_package", false);
        config.put("feeds_video", false);
        return config;
    }

    private static Map<String, String> tab(String name, String title) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("title", title);
        return tab;
    }

    // ---- luck cards, scene rewards, video and its timed reward, notification switch, merged ads ----

    /** Cards in a luck round, and the wait before the next round once all are scratched. */
    static final int LUCK_CARDS = 5;
    static final long LUCK_ROUND_GAP_MS = 10 * 60 * 1000L;
    /** Play time before the timed reward is offered. */
    static final long INCENTIVE_PLAY_MS = 60 * 1000L;

    private final java.util.Random random = new java.util.Random();
    private final Map<Long, LuckRound> luckRounds = new HashMap<>();
    /** Each user's wins, newest first: the luck tab's ticker (a new device has none). */
    private final Map<Long, List<Map<String, Object>>> luckWinners = new HashMap<>();
    private final Map<Long, long[]> playTimers = new HashMap<>();
    private long nextCardId = 1;

    /** A card of a round: its prize, the small card's coins and the double; status 0 once scratched. */
    private static final class LuckCard {
        long id;
        String name;
        int coins;
        int smallCoins;
        int doubleCoin;
        int status = 1;
        boolean doubled;
    }

    private static final class LuckRound {
        final List<LuckCard> cards = new ArrayList<>();
        long nextRoundAt;
    }

    private Object coinJobs(String path, User user, JsonObject body) {
        switch (path) {
            case "/luck/list":
                LuckRound round = luckRounds.get(user.id);
                long now = System.currentTimeMillis();
                if (round == null || (remaining(round) == 0 && now >= round.nextRoundAt && body.has("refresh")
                        && body.get("refresh").getAsBoolean())) {
                    round = newRound();
                    luckRounds.put(user.id, round);
                }
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("coin", user.coin);
                list.put("remain_count", remaining(round));
                list.put("count_down", remaining(round) == 0 ? Math.max(0, (round.nextRoundAt - now) / 1000) : 0);
                list.put("users", luckWinners.computeIfAbsent(user.id, id -> new ArrayList<>()));
                List<Map<String, Object>> items = new ArrayList<>();
                for (LuckCard card : round.cards) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", card.id);
                    item.put("name", card.name);
                    item.put("desc", card.status == 0 ? "已刮开" : "最高" + (card.coins + card.smallCoins) + "金币");
                    item.put("type", 0);
                    item.put("status", card.status);
                    items.add(item);
                }
                list.put("items", items);
                return list;
            case "/luck/detail":
                return luckDetail(user, card(user, body));
            case "/luck/claim":
                LuckCard claimed = card(user, body);
                if (claimed.status == 0) {
                    throw new IllegalStateException("这张卡已经刮过了");
                }
                claimed.status = 0;
                pay(user, claimed.coins + claimed.smallCoins);
                LuckRound owner = luckRounds.get(user.id);
                if (remaining(owner) == 0) {
                    owner.nextRoundAt = System.currentTimeMillis() + LUCK_ROUND_GAP_MS;
                }
                Map<String, Object> winner = new LinkedHashMap<>();
                winner.put("name", user.nickname);
                winner.put("coin", claimed.coins + claimed.smallCoins);
                luckWinners.computeIfAbsent(user.id, id -> new ArrayList<>()).add(0, winner);
                Map<String, Object> claim = new LinkedHashMap<>();
                claim.put("reward", coinReward(claimed.coins + claimed.smallCoins, user));
                claim.put("detail", luckDetail(user, claimed));
                return claim;
            case "/luck/double":
                LuckCard doubled = card(user, body);
                if (doubled.status != 0 || doubled.doubled) {
                    throw new IllegalStateException("不能翻倍");
                }
                doubled.doubled = true;
                pay(user, doubled.doubleCoin);
                return coinReward(doubled.doubleCoin, user);
            case "/scene/coins":
                return sceneReward(user, body.has("scene") ? body.get("scene").getAsString() : "");
            case "/video/tabs":
                List<Map<String, String>> tabs = new ArrayList<>();
                tabs.add(videoTab("推荐", "ks", null));
                tabs.add(videoTab("小视频", "tt", "draw_video"));
                return tabs;
            case "/video/ks":
                return java.util.Collections.singletonMap("pos_id", 1L);
            case "/timer/incentive/report":
                long[] timer = playTimers.computeIfAbsent(user.id, id -> new long[2]);
                timer[0] += body.has("ms") ? body.get("ms").getAsLong() : 0;
                boolean due = timer[1] == 0 && timer[0] >= INCENTIVE_PLAY_MS;
                if (due) {
                    timer[1] = 1;
                }
                return java.util.Collections.singletonMap("incentive", due);
            case "/timer/incentive/close":
                playTimers.put(user.id, new long[2]);
                return new LinkedHashMap<>();
            case "/notification/switch":
                return java.util.Collections.singletonMap("enabled", body.has("enabled") && body.get("enabled").getAsBoolean());
            case "/mergead/close":
                return java.util.Collections.singletonMap("category", body.has("category") ? body.get("category").getAsString() : "");
            default:
                throw new IllegalStateException("unknown path " + path);
        }
    }

    private LuckRound newRound() {
        LuckRound round = new LuckRound();
        for (int i = 0; i < LUCK_CARDS; i++) {
            LuckCard card = new LuckCard();
            card.id = nextCardId++;
            card.name = "刮刮卡" + (i + 1);
            card.coins = 100 + random.nextInt(901);
            card.smallCoins = 10 + random.nextInt(91);
            card.doubleCoin = card.coins;
            round.cards.add(card);
        }
        return round;
    }

    private static int remaining(LuckRound round) {
        int left = 0;
        for (LuckCard card : round.cards) {
            left += card.status;
        }
        return left;
    }

    private LuckCard card(User user, JsonObject body) {
        LuckRound round = luckRounds.get(user.id);
        long id = body.has("id") ? body.get("id").getAsLong() : -1;
        if (round != null) {
            for (LuckCard card : round.cards) {
                if (card.id == id) {
                    return card;
                }
            }
        }
        throw new IllegalStateException("no card " + id);
    }

    private static Map<String, Object> luckDetail(User user, LuckCard card) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", card.id);
        detail.put("title", card.name);
        detail.put("coins", card.coins);
        detail.put("small_coins", card.smallCoins);
        detail.put("double_coin", card.doubled ? 0 : card.doubleCoin);
        detail.put("total_coin", user.coin);
        return detail;
    }

    private static Map<String, Object> coinReward(int coins, User user) {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("coin", coins);
        reward.put("total_coin", user.coin);
        return reward;
    }

    private static Map<String, String> videoTab(String title, String type, String idCode) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("title", title);
        tab.put("type", type);
        tab.put("id_code", idCode);
        return tab;
    }

    private static String page(String name) {
        return "<html><body><h3>" + name + "</h3><p>coin server stand-in</p></body></html>";
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, String type, byte[] answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
