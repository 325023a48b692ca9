/*
 * Declares the Room queries for two tables: t_db_quiz holds the question bank read as
 * QuestionsRoom rows, and t_quiz_room holds StartQuiz rows for an attempt in progress, grouped by
 * category, subcategory and quiz type. Progress lives in answer_status. userSelectedOption sets it
 * to a value the caller supplies, and the skip queries reset it to 'active'. getSkippedQuestions
 * and checkCorrectOptionTakeTest then select rows by those status strings. The leave queries
 * delete an attempt's rows so a new one can start from an empty set.
 */
package garnora.drugsclassification.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuizDao {

    @Insert
    void insertQuestion(QuestionsRoom ques);

    @Query("SELECT * FROM t_db_quiz")
    List<QuestionsRoom>getAllQuestion();

    @Query("DELETE FROM t_db_quiz")
    void deleteAllQuestion();

    @Query("SELECT * FROM t_db_quiz WHERE category=:category")
    List<QuestionsRoom>getQuestionByCategory(String category);

    /**
     * Both columns must match exactly; a subcategory name shared by two categories is kept apart
     * by the category test.
     */
    @Query("SELECT * FROM t_db_quiz WHERE category=:category AND subcategory=:subCategory")
    List<QuestionsRoom>getQuestionBySubcategory(String category,String subCategory);

    @Query("DELETE FROM t_db_quiz WHERE category=:category AND subcategory=:subCategory")
    void deleteQuestionsBySubcategory(String category,String subCategory);

    /**
     * Picks up to 50 rows in random order across every category; with fewer rows stored it returns
     * them all.
     */
    @Query("SELECT * FROM t_db_quiz ORDER BY RANDOM() LIMIT 50")
    List<QuestionsRoom>checkQuestionsForTakeTest();

    @Insert
    void insertQuizQuestion(StartQuiz quiz);

    @Query("SELECT * FROM t_quiz_room WHERE quiz_category=:category AND quiz_subcategory=:subCategory AND quiz_type=:type")
    public List<StartQuiz> getQuizQuestions(String category, String subCategory, String type);

    @Query("SELECT * FROM t_quiz_room WHERE quiz_category = :category AND quiz_subcategory = :subCategory AND answer_status = 'active'")
    public List<StartQuiz>getSkippedQuestions(String category, String subCategory);

    /**
     * Writes the chosen option and the status in one update; a quizId with no row changes nothing.
     */
    @Query("UPDATE t_quiz_room SET quiz_user_selected_option =:selectedOption,answer_status =:status WHERE quiz_id = :quizId")
    public void userSelectedOption(int quizId,String selectedOption,String status);

    @Query("DELETE FROM t_quiz_room WHERE quiz_category=:category AND quiz_subcategory=:subCategory AND quiz_type=:type")
    public void leaveQuiz(String category,String subCategory,String type);

    /**
     * Marking a row 'active' makes it match getSkippedQuestions again for its category and
     * subcategory.
     */
    @Query("UPDATE t_quiz_room SET answer_status = 'active' WHERE quiz_id = :quizId")
    public void skipQuestion(int quizId);

    /**
     * Returns one string per row whose status is exactly 'correct', so the list size is the number
     * of correct answers.
     */
    @Query("SELECT quiz_correct_option FROM t_quiz_room WHERE quiz_category = :category AND quiz_subcategory = :subCategory AND answer_status = 'correct'")
    public List<String>checkCorrectOptionTakeTest(String category, String subCategory);

    @Query("SELECT * FROM t_quiz_room WHERE quiz_type = 'TakeTest' AND quiz_category = :category")
    public List<StartQuiz>getQuestionsTakeTest(String category);

    @Query("UPDATE t_quiz_room SET answer_status = 'active' WHERE quiz_id = :quizId")
    public void skipQuestionTakeTest(int quizId);
    @Query("DELETE FROM t_quiz_room WHERE quiz_type = 'TakeTest' AND quiz_category  =:category")
    public void leaveTakeTest(String category);
}
