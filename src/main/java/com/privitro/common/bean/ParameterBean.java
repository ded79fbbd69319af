package com.privitro.common.bean;

import java.util.List;

/**
 * Load parameters of one placement: per network id, per ad type and per waterfall layer.
 */
public class ParameterBean {

    private List<IdConf> idConfList;
    private List<TypeConf> typeConfList;
    private List<LayerConf> layerConfList;
    private long parallDelay1;
    private long parallDelay2;
    private int fkFeedAdInterval;
    private int splashProb;
    private int dislikeBtn;

    public List<IdConf> getIdConfList() {
        return idConfList;
    }

    public List<TypeConf> getTypeConfList() {
        return typeConfList;
    }

    public List<LayerConf> getLayerConfList() {
        return layerConfList;
    }

    public long getParallDelay1() {
        return parallDelay1;
    }

    public long getParallDelay2() {
        return parallDelay2;
    }

    public int getFkFeedAdInterval() {
        return fkFeedAdInterval;
    }

    public int getSplashProb() {
        return splashProb;
    }

    public int getDislikeBtn() {
        return dislikeBtn;
    }

    public static class IdConf {
        private String type;

        public String getType() {
            return type;
        }
    }

    public static class TypeConf {
        private String type;
        private int dislikeBtn;

        public String getType() {
            return type;
        }

        public int getDislikeBtn() {
            return dislikeBtn;
        }
    }

    public static class LayerConf {
        private int layer;
        private int paralNum;
        private int loadDeep;
        private long bestWaitTime;
        private long timeOut;
        private int dislikeBtn;

        public int getLayer() {
            return layer;
        }

        public int getParalNum() {
            return paralNum;
        }

        public int getLoadDeep() {
            return loadDeep;
        }

        public long getBestWaitTime() {
            return bestWaitTime;
        }

        public long getTimeOut() {
            return timeOut;
        }

        public int getDislikeBtn() {
            return dislikeBtn;
        }
    }
}
