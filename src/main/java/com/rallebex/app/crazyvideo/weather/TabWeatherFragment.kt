package com.rallebex.app.crazyvideo.weather

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanrenor.lib_coin.tab.TabChildFragment
import com.rallebex.app.crazyvideo.R
import zw.weather.manager.WeatherListener
import zw.weather.manager.WeatherManager

/** The weather tab: the live weather WeatherManager holds, shown again when it updates. */
class TabWeatherFragment : TabChildFragment(R.layout.fragment_weather), WeatherListener {

    override fun lightStatusBarTheme(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WeatherManager.getInstance().addListener(this)
        show()
    }

    override fun onDestroyView() {
        WeatherManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onLivesUpdated() {
        view?.post { show() }
    }

    override fun onForecastUpdated() {}

    private fun show() {
        val text = view?.findViewById<TextView>(R.id.weather_text) ?: return
        val weather = WeatherManager.getInstance().liveWeather
        text.text = if (weather == null) getString(R.string.weather_no_data)
        else "${weather.city} ${weather.live.weather} ${weather.live.temperature}℃"
    }
}
