package dl.coin;

/** The texts of the withdraw result. */
public final class WithdrawText {
    public static final WithdrawText current = new WithdrawText("提现申请成功");

    private final String title;

    private WithdrawText(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
