package com.mf.mainfunctions.modules.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cc.base.BaseActivity;
import com.melnovio.weather.layout.IndicatorView;
import com.melnovio.weather.layout.RoundProgress;
import com.melnovio.weather.layout.SunView;
import com.mf.mainfunctions.R;

import java.util.ArrayList;
import java.util.List;

import app.navigation.WeatherIconMapper;
import zw.weather.WeatherPresenter;
import zw.weathercontract.WeatherView;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;
import zw.weatherdata.WeatherItem;

/**
 * The weather screen: the live weather with its wind, humidity and the sun's path, and the
 * forecast one day a page. The presenter asks for a location each time the screen shows.
 */
public class WeatherActivity extends BaseActivity implements WeatherView {
    private WeatherPresenter presenter;
    private View svContent;
    private TextView tvCity;
    private TextView tvReportTime;
    private ImageView ivWeather;
    private TextView tvTemperature;
    private TextView tvWeather;
    private ImageView ivWind;
    private TextView tvWind;
    private TextView tvHumidity;
    private RoundProgress rpHumidity;
    private SunView sunView;
    private TextView tvLoading;
    private TextView tvNoData;
    private final ForecastAdapter forecastAdapter = new ForecastAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        svContent = findViewById(R.id.sv_content);
        tvCity = findViewById(R.id.tv_city);
        tvReportTime = findViewById(R.id.tv_report_time);
        ivWeather = findViewById(R.id.iv_weather);
        tvTemperature = findViewById(R.id.tv_temperature);
        tvWeather = findViewById(R.id.tv_weather);
        ivWind = findViewById(R.id.iv_wind);
        tvWind = findViewById(R.id.tv_wind);
        tvHumidity = findViewById(R.id.tv_humidity);
        rpHumidity = findViewById(R.id.rp_humidity);
        sunView = findViewById(R.id.sun_view);
        tvLoading = findViewById(R.id.tv_loading);
        tvNoData = findViewById(R.id.tv_no_data);
        rpHumidity.setMax(100f);
        rpHumidity.setProgressColor(getResources().getColor(R.color.main_blue));
        sunView.setTimeRange("6:00", "18:00");
        ViewPager vpForecast = findViewById(R.id.vp_forecast);
        vpForecast.setAdapter(forecastAdapter);
        IndicatorView indicator = findViewById(R.id.indicator);
        indicator.setupWithViewPager(vpForecast);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter = new WeatherPresenter(this);
        presenter.attachView(this);
        presenter.refresh();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showLiveWeather(LiveWeatherData data) {
        showContent();
        LiveWeatherData.Live live = data.live;
        tvCity.setText(data.city);
        tvReportTime.setText(live.reportTime);
        ivWeather.setImageResource(WeatherIconMapper.iconFor(live.weather));
        tvTemperature.setText(getString(R.string.weather_temperature, live.temperature));
        tvWeather.setText(live.weather);
        if (live.windDirection != null) {
            ivWind.setRotation(WeatherIconMapper.windAngle(live.windDirection));
        }
        tvWind.setText(getString(R.string.weather_wind, live.windDirection, live.windPower));
        tvHumidity.setText(getString(R.string.weather_humidity, live.humidity));
        try {
            rpHumidity.setProgress(Float.parseFloat(live.humidity));
        } catch (RuntimeException e) {
            rpHumidity.setProgress(0f);
        }
        sunView.post(sunView::animateSun);
    }

    @Override
    public void showForestWeather(ForestWeatherData data) {
        showContent();
        tvCity.setText(data.city);
        forecastAdapter.items = data.items;
        forecastAdapter.notifyDataSetChanged();
    }

    private void showContent() {
        svContent.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String message) {
        tvLoading.setText(message);
        tvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tvLoading.setVisibility(View.GONE);
    }

    // weather already shown stays in place of the empty state
    @Override
    public void showNoData() {
        if (svContent.getVisibility() != View.VISIBLE) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private static class ForecastAdapter extends PagerAdapter {
        List<WeatherItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WeatherItem item = items.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_weather_forecast, container, false);
            ((TextView) page.findViewById(R.id.tv_date)).setText(item.date + " " + item.week);
            ((ImageView) page.findViewById(R.id.iv_icon)).setImageResource(WeatherIconMapper.iconFor(item.weather));
            ((TextView) page.findViewById(R.id.tv_weather)).setText(item.weather);
            ((TextView) page.findViewById(R.id.tv_temperature)).setText(item.temperature);
            ((TextView) page.findViewById(R.id.tv_wind)).setText(page.getContext().getString(R.string.weather_wind, item.windDirection, item.windPower));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
