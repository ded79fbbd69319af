package f.q.a

/** The host of the tabs: whether a video tab is in front. */
interface h_2 {
    val isTabVideo: Boolean
}
