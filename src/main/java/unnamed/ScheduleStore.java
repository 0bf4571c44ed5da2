/*
 * Stores schedule rules and converts them to and from JSON. loadRules parses the stored array
 * leniently and keeps one rule per id, while saveRules rejects lists with repeated ids and
 * rewrites the whole array. replaceRule and removeRule each load, filter and save. Both call other
 * synchronized methods under the same lock, which works because Java monitors are reentrant.
 * parseRule and toJson use matching field names and text formats, so a saved rule reads back with
 * the same values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all schedule rules as one JSON array string under "schedule_rules_json" in the
 * "evnomex_local_schedules" preferences file. Read-modify-write methods are synchronized on this
 * instance, so they do not interleave with each other.
 */
public final class ScheduleStore {
   public final SharedPreferences preferences;

   public ScheduleStore(Context context) {
      this.preferences = context.getApplicationContext().getSharedPreferences("evnomex_local_schedules", Context.MODE_PRIVATE);
   }

   // Entries that fail to parse are skipped; the first rule for each id wins.
   public final synchronized List loadRules() {
      // A null default distinguishes a missing key from stored text.
      String json = this.preferences.getString("schedule_rules_json", null);
      // A missing key and text that is not a JSON array both return EmptyItemList.INSTANCE instead of throwing.
      if (json == null) {
         return EmptyItemList.INSTANCE;
      }

      Object parsed;
      try {
         parsed = new JSONArray(json);
      } catch (Throwable e) {
         parsed = new ResultFailure(e);
      }

      // A ResultFailure marks a parse error here and is turned into null, so the caller never sees
      // the exception.
      JSONArray array = (JSONArray) (parsed instanceof ResultFailure ? null : parsed);
      if (array == null) {
         return EmptyItemList.INSTANCE;
      }

      ListBuilder rules = new ListBuilder(array.length());
      int length = array.length();
      for (int i = 0; i < length; i++) {
         Object result;
         // A failure in one element, such as a non-object entry, a missing id or a malformed time,
         // drops only that entry and the loop continues.
         try {
            JSONObject object = array.getJSONObject(i);
            result = parseRule(object);
         } catch (Throwable e) {
            result = new ResultFailure(e);
         }

         if (result instanceof ResultFailure) {
            result = null;
         }

         ScheduleRule rule = (ScheduleRule) result;
         if (rule != null) {
            rules.add(rule);
         }
      }

      ListBuilder built = ListBuilder.build(rules);
      HashSet seenIds = new HashSet<>();
      ArrayList unique = new ArrayList<>();
      ListIterator iterator = built.listIterator(0);
      while (iterator.hasNext()) {
         ScheduleRule rule = (ScheduleRule) iterator.next();
         // HashSet.add returns false for an id already seen, so ids a, b, a give the first a
         // followed by b.
         if (seenIds.add(rule.id)) {
            unique.add(rule);
         }
      }

      // A valid but empty array yields an empty ArrayList here, not EmptyItemList.INSTANCE.
      return unique;
   }

   public final synchronized void saveRules(List rules) {
      ArrayList ids = new ArrayList<>(CollectionUtil.sizeOrDefault(rules));
      Iterator iterator = rules.iterator();
      while (iterator.hasNext()) {
         ids.add(((ScheduleRule) iterator.next()).id);
      }

      // For example, ids a, b, a give three rules against a smaller size from CollectionUtil.toSet, so nothing is
      // saved.
      if (CollectionUtil.toSet(ids).size() != rules.size()) {
         throw new IllegalArgumentException("Schedule IDs must be unique");
      } else {
         JSONArray array = new JSONArray();
         Iterator ruleIterator = rules.iterator();
         while (ruleIterator.hasNext()) {
            array.put(toJson((ScheduleRule) ruleIterator.next()));
         }

         // The whole array replaces the previous value. apply updates the in-memory preferences at
         // once and writes to disk in the background.
         this.preferences.edit().putString("schedule_rules_json", array.toString()).apply();
      }
   }

   /**
    * Drops every stored rule with the same id and appends the new one, so an existing rule moves
    * to the end and an unknown id simply adds a rule.
    */
   public final synchronized void replaceRule(ScheduleRule rule) {
      ArrayList others = new ArrayList<>();

      for (Object element : this.loadRules()) {
         if (!((ScheduleRule) element).id.equals(rule.id)) {
            others.add(element);
         }
      }

      this.saveRules(ListUtil.plus(others, rule));
   }

   public final synchronized void removeRule(String id) {
      List current = this.loadRules();
      ArrayList filtered = new ArrayList<>();

      Iterator iterator = current.iterator();
      while (iterator.hasNext()) {
         Object element = iterator.next();
         if (!((ScheduleRule) element).id.equals(id)) {
            filtered.add(element);
         }
      }

      // Nothing matched the id, so no write happens.
      if (filtered.size() == current.size()) {
         return;
      }

      this.saveRules(filtered);
   }

   /**
    * Not synchronized, and writes a separate key, leaving schedule_rules_json untouched.
    */
   public final void setFallbackPlaylistId(String playlistId) {
      this.preferences.edit().putString("fallback_playlist_id", playlistId).apply();
   }

   // Unknown weekday names are ignored.
   public static ScheduleRule parseRule(JSONObject object) {
      try {
         // optJSONArray gives null when the key is absent or not an array, and that case is
         // treated like an empty list.
         JSONArray weekdaysArray = object.optJSONArray("weekdays");
         if (weekdaysArray == null) {
            weekdaysArray = new JSONArray();
         }

         SetBuilder weekdays = new SetBuilder();
         int count = weekdaysArray.length();
         for (int i = 0; i < count; i++) {
            String value = weekdaysArray.optString(i);
            Object parsed;
            try {
               // valueOf needs the exact enum name, so MONDAY parses while Monday throws and is
               // skipped.
               parsed = DayOfWeek.valueOf(value);
            } catch (Throwable e) {
               parsed = new ResultFailure(e);
            }

            DayOfWeek day = (DayOfWeek) (parsed instanceof ResultFailure ? null : parsed);
            if (day != null) {
               weekdays.add(day);
            }
         }

         MapBuilder backing = weekdays.backing;
         backing.build();
         // An absent, empty or all-invalid weekdays array leads to SetBuilder.EMPTY.
         SetBuilder weekdaySet = backing.size <= 0 ? SetBuilder.EMPTY : weekdays;

         // getString and LocalTime.parse throw when a required field is missing or malformed. The
         // exception leaves through rethrow, and loadRules drops the rule.
         String id = object.getString("id");
         String playlistId = object.getString("playlistId");
         LocalTime startTime = LocalTime.parse(object.getString("startTime"));
         LocalTime endTime = LocalTime.parse(object.getString("endTime"));
         // Priority defaults to 0 and enabled defaults to true when their keys are absent.
         int priority = object.optInt("priority", 0);
         LocalDate startDate = !object.has("startDate") || object.isNull("startDate") ? null : LocalDate.parse(object.getString("startDate"));
         LocalDate endDateInclusive = !object.has("endDateInclusive") || object.isNull("endDateInclusive") ? null : LocalDate.parse(object.getString("endDateInclusive"));
         return new ScheduleRule(id, playlistId, startTime, endTime, priority, weekdaySet, startDate, endDateInclusive, object.optBoolean("enabled", true));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Writes null dates as JSON null, which parseRule reads back as null. Weekdays are written by
    * enum name in their natural order.
    */
   public static JSONObject toJson(ScheduleRule rule) {
      try {
         JSONObject json = new JSONObject().put("id", rule.id).put("playlistId", rule.playlistId).put("startTime", rule.startTime.toString()).put("endTime", rule.endTime.toString()).put("priority", rule.priority);
         JSONArray weekdaysArray = new JSONArray();
         // Sorting by DayOfWeek's natural order writes MONDAY first through SUNDAY last, whatever
         // the set's iteration order.
         Iterator iterator = CollectionsKt.sortedWith(rule.weekdays, Comparator.naturalOrder()).iterator();

         while (iterator.hasNext()) {
            DayOfWeek day = (DayOfWeek) iterator.next();
            weekdaysArray.put(day.name());
         }

         json = json.put("weekdays", weekdaysArray);
         LocalDate startDate = rule.startDate;
         json = json.put("startDate", startDate != null ? startDate.toString() : JSONObject.NULL);
         LocalDate endDateInclusive = rule.endDateInclusive;
         json = json.put("endDateInclusive", endDateInclusive != null ? endDateInclusive.toString() : JSONObject.NULL).put("enabled", rule.enabled);
         return json;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it never fails and the original throwable
      // propagates unchanged. The RuntimeException return type only lets callers write throw
      // rethrow(e).
      throw (T) thrown;
   }
}
