/*
 * Room entity for the table t_db_quiz. It is read through QuizDao and copied field by field into
 * StartQuiz rows when a practice or a test starts, and PracticeActivity and QuizActivity use only
 * the getters below.
 */
package garnora.drugsclassification.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One question of the bundled quiz data. QuizDao's queries filter on the columns category and
 * subcategory.
 */
@Entity(tableName = "t_db_quiz")
public class QuestionsRoom {

    /**
     * Room fills this key on insert when the given id is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    /**
     * Holds one of the letters A to D. Once copied into a StartQuiz row, both quiz screens compare
     * it with those letters.
     */
    public String correctOption;
    public String category;
    public String subcategory;
    public String status;

    /**
     * Room can build rows through this constructor, since each parameter's name matches a field.
     */
    public QuestionsRoom(int id, String question, String optionA, String optionB, String optionC,
                         String optionD, String correctOption, String category, String subcategory,
                         String status) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctOption = correctOption;
        this.category = category;
        this.subcategory = subcategory;
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getCorrectOption() {
        return correctOption;
    }
}
