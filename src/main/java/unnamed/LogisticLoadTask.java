/*
 * Post-processes a logistics response. Each entry's dateTime is parsed with the view's date
 * format, and only the first entry of each run of same-day entries keeps a date label. Such labels
 * become the today or yesterday string when they match the current date. The list then goes to the
 * adapter, and the time from the last entry's dateTime to now is written as days and hours into
 * the view's days text. The view's year, month and day fields hold the previous entry's day during
 * the loop, and a failed status instead posts a LogisticUpdateTask.
 */
package unnamed;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticLoadTask implements Runnable {
  final LogisticFetchRunnable owner;

  final LogisticRequest payload;

  LogisticLoadTask(LogisticFetchRunnable owner, LogisticRequest payload) {
    this.owner = owner;
    this.payload = payload;
  }

  public final void run() {
    // 读取成功
    if (payload.status.success) {
      // 整理物流数据的时间显示
      for (int i = 0; i < payload.data.entries.size(); i++) {
        // A ParseException skips only this entry, leaving its label and the stored day as they
        // were, and the loop continues.
        try {
          LogisticEntry item = payload.data.entries.get(i);

          Date date = WeShopLogisticView.getDateFormat(owner.listener.view)
              .parse(item.dateTime);

          // The first entry always starts a new day: it seeds the stored year, month and day and
          // gets a label.
          if (i == 0) {
            WeShopLogisticView.setYear(owner.listener.view, date.getYear());
            WeShopLogisticView.setMonth(owner.listener.view,
                date.getMonth());
            WeShopLogisticView.setDay(owner.listener.view, date.getDate());

            // The label is the text between the first '-' and the first space, so "YYYY-MM-DD
            // hh:mm:ss" gives "MM-DD".
            item.dateLabel = item.dateTime.substring(
                item.dateTime.indexOf("-") + 1,
                item.dateTime.indexOf(" "));
          } else {
            // If the day matches the previous entry's, the label is emptied so the adapter hides
            // it.
            if (WeShopLogisticView.getYear(owner.listener.view) == date
                .getYear()
                && WeShopLogisticView.getMonth(owner.listener.view) == date
                    .getMonth()
                && WeShopLogisticView.getDay(owner.listener.view) == date
                    .getDate()) {
              item.dateLabel = "";
            } else {
              WeShopLogisticView
                  .setYear(owner.listener.view, date.getYear());
              WeShopLogisticView.setMonth(owner.listener.view,
                  date.getMonth());
              WeShopLogisticView.setDay(owner.listener.view,
                  date.getDate());
              item.dateLabel = item.dateTime.substring(
                  item.dateTime.indexOf("-") + 1,
                  item.dateTime.indexOf(" "));
            }
          }

          // Today and yesterday replacements apply only to entries that carry a label.
          if (!item.dateLabel.equals("")) {
            Date today = new Date();
            if (date.getYear() == today.getYear()
                && date.getMonth() == today.getMonth()
                && date.getDate() == today.getDate()) {
              item.dateLabel = WeShopLogisticView
                  .getContext(owner.listener.view).getString(
                      R.string.today);
            }
            // If this CalendarDate, built from the entry date and after add(1), has today's year,
            // month and day, the label becomes the yesterday string.
            CalendarDate tomorrow = new CalendarDate(date);
            tomorrow.add(1);

            if (tomorrow.getYear() == today.getYear()
                && tomorrow.getMonth() == today.getMonth()
                && tomorrow.getDate() == today.getDate()) {
              item.dateLabel = WeShopLogisticView
                  .getContext(owner.listener.view).getString(
                      R.string.yesterday);
            }
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }

      // 显示物流列表数据
      WeShopLogisticView.getAdapter(owner.listener.view).setItems(
          payload.data.entries);
      WeShopLogisticView.getAdapter(owner.listener.view)
          .notifyDataSetChanged();

      try {
        // With no entries, the days text is left as it was.
        if (payload.data.entries.size() > 0) {
          Date today = new Date();

          // 等待收货天数
          WeShopLogisticView.setYear(owner.listener.view, today.getYear());
          WeShopLogisticView.setMonth(owner.listener.view, today.getMonth());
          WeShopLogisticView.setDay(owner.listener.view, today.getDate());

          Date date = WeShopLogisticView.getDateFormat(owner.listener.view)
              .parse(payload.data.entries
                  .get(payload.data.entries.size() - 1).dateTime);

          // Whole days and leftover hours since the last entry; for example, 50 hours elapsed
          // gives days 2 and hours 50 - 48 = 2.
          long days = ((today.getTime() - date.getTime()) / 1000) / 24 / 60 / 60;
          long hours = ((today.getTime() - date.getTime()) / 1000) / 60 / 60
              - (days * 24);

          // In the string resource, '#' is replaced by the day count and '*' by the hour count.
          WeShopLogisticView
              .getDaysText(owner.listener.view)
              .setText(
                  WeShopLogisticView
                      .getContext(owner.listener.view)
                      .getString(
                          R.string.wait_shop_logistics_days_time)
                      .replace("#", String.valueOf(days))
                      .replace("*", String.valueOf(hours)));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      // 加载失败，显示提示信息
      WeShopLogisticView.getHandler(owner.listener.view).post(
          new LogisticUpdateTask(this));

    }

  }
}
