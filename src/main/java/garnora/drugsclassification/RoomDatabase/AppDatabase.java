/*
 * Room database that holds the question and quiz tables and exposes both through QuizDao.
 */
package garnora.drugsclassification.RoomDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {QuestionsRoom.class, StartQuiz.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuizDao quizDao();
}
